package com.valtedor.news.data_layer.api;

import functions.Callback;
import kotlin.Unit;

/** A headline fetcher's error step: reports the failed fetch. */
class HeadlinesErrorStep implements Callback {
    final FetchCallback callback;

    HeadlinesErrorStep(FetchCallback callback) {
        this.callback = callback;
    }

    /**
     * The failure value is ignored, so every error reaches the callback as onFetchError with no
     * cause.
     */
    @Override
    public Object invoke(Object value) {
        callback.onFetchError();
        // Unit.INSTANCE is returned because Callback expects an Object result.
        return Unit.INSTANCE;
    }
}

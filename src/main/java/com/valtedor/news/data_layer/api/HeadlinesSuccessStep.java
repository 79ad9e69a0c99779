package com.valtedor.news.data_layer.api;

import functions.Callback;
import kotlin.Unit;

/** A headline fetcher's success step: hands the result to the fetch callback. */
class HeadlinesSuccessStep implements Callback {
    final FetchCallback callback;

    HeadlinesSuccessStep(FetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        // Expects a FetchResult; any other value type throws ClassCastException here.
        callback.onFetchSuccess((FetchResult) value);
        return Unit.INSTANCE;
    }
}

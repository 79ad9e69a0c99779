/*
 * Error step of the sources fetch: ignores the throwable and calls onFetchError.
 */
package com.valtedor.news.data_layer.api;

import functions.Callback;
import kotlin.Unit;

/** Sources: error. */
final class SourcesErrorHandler implements Callback {
    final NewsCallback callback;

    SourcesErrorHandler(NewsCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        // Connection failures land here too; this step never calls onConnectionError.
        callback.onFetchError();
        return Unit.INSTANCE;
    }
}

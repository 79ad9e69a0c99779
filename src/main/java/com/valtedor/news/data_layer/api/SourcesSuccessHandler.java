/*
 * Success step of the sources fetch: forwards the mapped NewsResult to onFetchSuccess and returns
 * Unit.
 */
package com.valtedor.news.data_layer.api;

import functions.Callback;
import kotlin.Unit;

/** Sources: success. */
final class SourcesSuccessHandler implements Callback {
    final NewsCallback callback;

    SourcesSuccessHandler(NewsCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        // Expects the value from the map step, a NewsResult.
        callback.onFetchSuccess((NewsResult) value);
        return Unit.INSTANCE;
    }
}

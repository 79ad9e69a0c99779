/*
 * Error step of the non-AdSense fetch: it only logs, so no NonAdSenseSourcesCallback runs on
 * failure.
 */
package com.valtedor.news.data_layer.api;

import android.util.Log;

import functions.Callback;
import kotlin.Unit;

/** A failed non-AdSense fetch keeps the stored ids. */
final class NonAdSenseErrorHandler implements Callback {
    /**
     * Stateless, so one shared instance serves every call.
     */
    static final NonAdSenseErrorHandler INSTANCE = new NonAdSenseErrorHandler();

    @Override
    public Object invoke(Object value) {
        Log.w("NewsRepository", "non-AdSense sources not fetched", (Throwable) value);
        return Unit.INSTANCE;
    }
}

/*
 * Error step of the user delete: any throwable, network failure or HTTP error alike, becomes
 * onUserDeleteError.
 */
package com.valtedor.news.data_layer.api;

import functions.Callback;
import kotlin.Unit;

/** User delete: error. */
final class UserDeleteErrorHandler implements Callback {
    final UserDeleteCallback callback;

    UserDeleteErrorHandler(UserDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        // The throwable itself is dropped.
        callback.onUserDeleteError();
        return Unit.INSTANCE;
    }
}

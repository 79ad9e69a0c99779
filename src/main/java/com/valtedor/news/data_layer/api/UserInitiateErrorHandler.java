/*
 * Error step of the sign-up: drops the throwable and calls onUserInitiateError; nothing is written
 * to preferences.
 */
package com.valtedor.news.data_layer.api;

import functions.Callback;
import kotlin.Unit;

/** Sign-up: error. */
final class UserInitiateErrorHandler implements Callback {
    final UserInitiateCallback callback;

    UserInitiateErrorHandler(UserInitiateCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        callback.onUserInitiateError();
        return Unit.INSTANCE;
    }
}

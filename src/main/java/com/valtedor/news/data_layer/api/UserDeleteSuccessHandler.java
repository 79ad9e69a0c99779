/*
 * Success step of the user delete: a true flag from UserDeleteMapper reports onUserDeleted, a
 * false one reports onUserDeleteError.
 */
package com.valtedor.news.data_layer.api;

import functions.Callback;
import kotlin.Unit;

/** User delete: reports the outcome. */
final class UserDeleteSuccessHandler implements Callback {
    final UserDeleteCallback callback;

    UserDeleteSuccessHandler(UserDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        // The mapper returns the primitive field boxed, so this unboxing never meets null.
        if ((Boolean) value) {
            callback.onUserDeleted();
        } else {
            callback.onUserDeleteError();
        }
        return Unit.INSTANCE;
    }
}

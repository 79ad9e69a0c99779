package com.valtedor.news.data_layer.api;

import functions.Callback;

/** User delete: whether the backend deleted the user. */
final class UserDeleteMapper implements Callback {
    final UserDeleteCallback callback;

    UserDeleteMapper(UserDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        // The boolean is autoboxed to a Boolean, which UserDeleteSuccessHandler unboxes and
        // branches on.
        return ((UserDeleteResult) value).deleted;
    }
}

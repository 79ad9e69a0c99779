/*
 * Outcome of a user delete; a false deleted flag also reports onUserDeleteError.
 */
package com.valtedor.news.data_layer.api;

/** The user-delete outcome. */
public interface UserDeleteCallback {
    void onUserDeleted();

    void onUserDeleteError();
}

package com.valtedor.news.data_layer.api;

/** The sign-up outcome; the user id and auth code are stored before onUserInitiated. */
public interface UserInitiateCallback {
    /**
     * By the time this runs, the encrypted entries are committed, so reading them at once works.
     */
    void onUserInitiated();

    void onUserInitiateError();
}

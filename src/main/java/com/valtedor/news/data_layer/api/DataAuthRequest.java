package com.valtedor.news.data_layer.api;

/** What a request's token carries: the app, the user and the user's auth code. */
public final class DataAuthRequest {

    /**
     * All fields are final, so a different request needs a new instance.
     */
    public final String applicationName;
    public final String packageName;
    public final int versionCode;
    public final String userName;
    public final String authCode;
    /**
     * time is a String, not a number; its format is left to the caller.
     */
    public final String time;

    public DataAuthRequest(String applicationName, String packageName, int versionCode, String userName, String authCode, String time) {
        this.applicationName = applicationName;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.userName = userName;
        this.authCode = authCode;
        this.time = time;
    }
}

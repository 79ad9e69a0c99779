package com.valtedor.news.data_layer.api;

/** The client that signs up: platform, app name, package, country and the app's api key. */
public final class ClientInfo {

    /**
     * Gson uses the field names as JSON keys, so renaming a field changes the request body.
     */
    public final String client;
    public final String appName;
    public final String packageName;
    public final String country;
    public final String apiKey;

    public ClientInfo(String client, String appName, String packageName, String country, String apiKey) {
        this.client = client;
        this.appName = appName;
        this.packageName = packageName;
        this.country = country;
        this.apiKey = apiKey;
    }
}

package com.valtedor.news.data_layer.api;

/** The sources fetch outcome. */
public interface NewsCallback {
    void onConnectionError();

    void onFetchError();

    /**
     * Receives the NewsResult object that SourcesSuccessHandler is given, cast but not copied.
     */
    void onFetchSuccess(NewsResult result);
}

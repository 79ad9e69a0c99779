package com.valtedor.news.data_layer.api;

/** A headlines fetch outcome. */
public interface FetchCallback {
    void onConnectionError();

    void onFetchError();

    /**
     * Receives the FetchResult object that HeadlinesSuccessStep is given, cast but not copied.
     */
    void onFetchSuccess(FetchResult result);
}

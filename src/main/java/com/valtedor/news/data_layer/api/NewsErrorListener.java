package com.valtedor.news.data_layer.api;

/** One source's headlines: error. */
final class NewsErrorListener extends HeadlinesErrorStep {
    /**
     * Adds nothing to HeadlinesErrorStep, so the callback gets onFetchError.
     */
    NewsErrorListener(FetchCallback callback) {
        super(callback);
    }
}

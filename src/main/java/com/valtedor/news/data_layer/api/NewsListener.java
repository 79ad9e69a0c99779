package com.valtedor.news.data_layer.api;

/** One source's headlines: map. */
final class NewsListener extends HeadlinesMapStep {
    /**
     * Adds nothing to HeadlinesMapStep, so a null headline list becomes empty.
     */
    NewsListener(FetchCallback callback) {
        super(callback);
    }
}

/*
 * Success step for single-source headline fetches; forwards the FetchResult unchanged.
 */
package com.valtedor.news.data_layer.api;

/** One source's headlines: success. */
final class NewsCompleteListener extends HeadlinesSuccessStep {
    NewsCompleteListener(FetchCallback callback) {
        super(callback);
    }
}

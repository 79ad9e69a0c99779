/*
 * Error step for international-headline fetches; any throwable becomes onFetchError.
 */
package com.valtedor.news.data_layer.api;

/** International headlines: error. */
final class InterHeadlinesErrorListener extends HeadlinesErrorStep {
    InterHeadlinesErrorListener(FetchCallback callback) {
        super(callback);
    }
}

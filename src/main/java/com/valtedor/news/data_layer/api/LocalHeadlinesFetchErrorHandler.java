/*
 * Error step for local-headline fetches; any throwable becomes onFetchError.
 */
package com.valtedor.news.data_layer.api;

/** Local headlines: error. */
final class LocalHeadlinesFetchErrorHandler extends HeadlinesErrorStep {
    LocalHeadlinesFetchErrorHandler(FetchCallback callback) {
        super(callback);
    }
}

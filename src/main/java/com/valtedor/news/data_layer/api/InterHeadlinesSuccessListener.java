/*
 * Success step for international-headline fetches; hands the FetchResult to onFetchSuccess.
 */
package com.valtedor.news.data_layer.api;

/** International headlines: success. */
final class InterHeadlinesSuccessListener extends HeadlinesSuccessStep {
    InterHeadlinesSuccessListener(FetchCallback callback) {
        super(callback);
    }
}

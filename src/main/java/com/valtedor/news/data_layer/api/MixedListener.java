/*
 * Success step for mixed-headline fetches; forwards the FetchResult to onFetchSuccess.
 */
package com.valtedor.news.data_layer.api;

/** Mixed headlines: success. */
final class MixedListener extends HeadlinesSuccessStep {
    MixedListener(FetchCallback callback) {
        super(callback);
    }
}

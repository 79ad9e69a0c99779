/*
 * Success step for local-headline fetches; passes the FetchResult on unchanged.
 */
package com.valtedor.news.data_layer.api;

/** Local headlines: success. */
final class HeadlinesListFragment extends HeadlinesSuccessStep {
    HeadlinesListFragment(FetchCallback callback) {
        super(callback);
    }
}

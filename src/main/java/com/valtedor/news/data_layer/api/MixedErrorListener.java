/*
 * Error step for mixed-headline fetches; the throwable itself is dropped.
 */
package com.valtedor.news.data_layer.api;

/** Mixed headlines: error. */
final class MixedErrorListener extends HeadlinesErrorStep {
    MixedErrorListener(FetchCallback callback) {
        super(callback);
    }
}

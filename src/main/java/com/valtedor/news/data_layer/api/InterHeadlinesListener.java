/*
 * Map step for international-headline fetches; fills a null headline list.
 */
package com.valtedor.news.data_layer.api;

/** International headlines: map. */
final class InterHeadlinesListener extends HeadlinesMapStep {
    InterHeadlinesListener(FetchCallback callback) {
        super(callback);
    }
}

/*
 * Map step of the sources fetch: replaces each null list with an empty one, so the success
 * callback gets three lists it can iterate without null checks.
 */
package com.valtedor.news.data_layer.api;

import java.util.ArrayList;

import functions.Callback;

/** Sources: missing lists become empty ones. */
final class SourcesMapper implements Callback {
    final NewsCallback callback;

    SourcesMapper(NewsCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        // Mutates and returns the same NewsResult object rather than building a new one.
        NewsResult result = (NewsResult) value;
        if (result.sources == null) result.sources = new ArrayList<>();
        if (result.categories == null) result.categories = new ArrayList<>();
        if (result.publishers == null) result.publishers = new ArrayList<>();
        return result;
    }
}

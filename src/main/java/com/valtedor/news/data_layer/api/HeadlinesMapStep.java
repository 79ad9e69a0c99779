package com.valtedor.news.data_layer.api;

import java.util.ArrayList;

import functions.Callback;

/** A headline fetcher's map step: a missing headline list becomes an empty one. */
class HeadlinesMapStep implements Callback {
    final FetchCallback callback;

    HeadlinesMapStep(FetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        // Any value other than a FetchResult fails here with ClassCastException.
        FetchResult result = (FetchResult) value;
        // A missing list becomes an empty one in the same object, so later steps can iterate
        // without a null check.
        if (result.headlines == null) result.headlines = new ArrayList<>();
        return result;
    }
}

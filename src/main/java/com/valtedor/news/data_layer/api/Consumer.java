package com.valtedor.news.data_layer.api;

import functions.Callback;

/** The headline fetchers' steps (kinds 12 to 21), handed their Rx values as CallbackWrapper does. */
public final class Consumer extends CallbackWrapper {

    public Consumer(int kind, Callback callback) {
        // This class adds nothing; its behaviour depends only on kind.
        super(kind, callback);
    }
}

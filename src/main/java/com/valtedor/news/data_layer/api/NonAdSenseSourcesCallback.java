package com.valtedor.news.data_layer.api;

import java.util.Set;

/** Receives the ids of the sources that show no ads, after they are stored. */
public interface NonAdSenseSourcesCallback {
    /**
     * The set passed here is the same object that was just put into preferences.
     */
    void onNonAdSenseSources(Set<String> sourceIds);
}

/*
 * Map step of the non-AdSense fetch: turns the fetched id list into a HashSet, so duplicate ids
 * collapse.
 */
package com.valtedor.news.data_layer.api;

import java.util.HashSet;

import functions.Callback;

/** Non-AdSense sources: the ids as a set. */
final class NonAdSenseMapper implements Callback {
    static final NonAdSenseMapper INSTANCE = new NonAdSenseMapper();

    @Override
    public Object invoke(Object value) {
        NonAdSenseResult result = (NonAdSenseResult) value;
        // A missing list yields an empty set, so the success step stores an empty set rather than
        // null.
        return result.sourceIds == null ? new HashSet<String>() : new HashSet<>(result.sourceIds);
    }
}

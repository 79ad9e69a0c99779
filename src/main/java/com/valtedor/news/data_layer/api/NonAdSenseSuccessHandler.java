/*
 * Success step of the non-AdSense fetch: saves the id set to preferences, then hands the same set
 * to the callback.
 */
package com.valtedor.news.data_layer.api;

import java.util.Set;

import functions.Callback;
import kotlin.Unit;
import prefs.PrefsHelper;

/** Stores the non-AdSense ids under non_adsense_local_sources. */
final class NonAdSenseSuccessHandler implements Callback {
    final NonAdSenseSourcesCallback callback;

    NonAdSenseSuccessHandler(NonAdSenseSourcesCallback callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object value) {
        Set<String> ids = (Set<String>) value;
        // apply updates the in-memory preferences at once and writes to disk later, so reads
        // through prefs already see the new set when the callback runs.
        PrefsHelper.prefs.edit().putStringSet("non_adsense_local_sources", ids).apply();
        callback.onNonAdSenseSources(ids);
        return Unit.INSTANCE;
    }
}

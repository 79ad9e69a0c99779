package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (analytics is not rebuilt): keeps the events logged, in order, with their parameters. */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;
    public final List<String> events = new ArrayList<>();
    public final List<Bundle> parameters = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Logs an event: a(parameters, name). */
    public final void a(Bundle bundle, String name) {
        // Events are only kept in memory here; the real FirebaseAnalytics sends them.
        events.add(name);
        parameters.add(bundle);
    }
}

package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in (Play services ads internals are not served): the ads log. */
public final class rs {

    public static void g(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void f(String message) {
        Log.e("Ads", message);
    }

    public static void d() {
        Log.w("Ads", "remote call failed");
    }
}

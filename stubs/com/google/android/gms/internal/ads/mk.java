package com.google.android.gms.internal.ads;

import i4.j0_2;

/** Stand-in (Play services ads internals are not served): an interstitial ad with its remote manager c. */
public class mk extends l4.a_2 {

    public j0_2 c;

    public mk(j0_2 c) {
        this.c = c;
    }
}

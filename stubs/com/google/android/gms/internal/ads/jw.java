package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

import b4.j_2;

/** Stand-in (Play services ads internals are not served): a mediation listener that records what it is told. */
public class jw implements m4.j_2 {

    public final List<String> calls = new ArrayList<>();

    /** The ad failed to load. */
    public void h(j_2 error) {
        calls.add("failed " + error.code);
    }

    /** The ad loaded. */
    public void j() {
        calls.add("loaded");
    }
}

package com.google.android.gms.internal.measurement;

/** Stand-in (Play services measurement internals are not served): the event argument of a script callback. */
public final class u7_2 {

    public final k9.i_2 event;

    public u7_2(k9.i_2 event) {
        this.event = event;
    }
}

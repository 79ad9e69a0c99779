package com.google.android.gms.internal.measurement;

/** Stand-in (Play services measurement internals are not served): a script value. */
public interface n_2 {
    /** The value as a number. */
    Double b();
}

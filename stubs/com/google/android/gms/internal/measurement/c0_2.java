package com.google.android.gms.internal.measurement;

/** Stand-in (Play services measurement internals are not served): binds a result into a new scope. */
public interface c0_2 {
    d8.x_2 h(n_2 result);
}

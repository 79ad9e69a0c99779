package com.google.android.gms.internal.measurement;

/** Stand-in (Play services measurement internals are not served): a script callback. */
public interface o_2 {
    n_2 a(d8.x_2 scope, java.util.List<Object> arguments);
}

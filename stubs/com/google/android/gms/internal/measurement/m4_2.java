package com.google.android.gms.internal.measurement;

/** Stand-in (Play services measurement internals are not served): number conversions. */
public final class m4_2 {

    /** The value as an int, rounded toward zero; not a number gives 0. */
    public static int B(Double value) {
        return value == null || value.isNaN() ? 0 : value.intValue();
    }
}

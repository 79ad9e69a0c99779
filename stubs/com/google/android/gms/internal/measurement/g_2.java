package com.google.android.gms.internal.measurement;

/** Stand-in (Play services measurement internals are not served): a number value. */
public final class g_2 implements n_2 {

    public final Double value;

    public g_2(Double value) {
        this.value = value;
    }

    @Override
    public Double b() {
        return value;
    }
}

package com.google.android.gms.internal.measurement;

/** Stand-in (Play services measurement internals are not served): an event's parameters, which a callback may change. */
public final class c_2 implements Cloneable {

    public final java.util.Map<String, Object> params = new java.util.HashMap<>();

    @Override
    public c_2 clone() {
        c_2 copy = new c_2();
        copy.params.putAll(params);
        return copy;
    }
}

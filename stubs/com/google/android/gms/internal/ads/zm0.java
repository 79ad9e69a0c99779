package com.google.android.gms.internal.ads;

/** Stand-in (Play services ads internals are not served): a result callback, f(value). */
public interface zm0 {
    void f(Object value);
}

package com.google.android.gms.internal.ads;

/** Stand-in (Play services ads internals are not served): an ads result value. */
public final class al1 {
}

package com.google.android.gms.internal.ads;

/** Stand-in (Play services ads internals are not served): an ad's native image. */
public final class kh {
}

package com.google.android.gms.internal.ads;

import android.view.View;

/** Stand-in (Play services internals are not served): layout direction and completed tasks. */
public final class ak1 {

    /** Whether the view lays out right to left. */
    public static boolean j(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** A task completed with the result. */
    public static s5.o_2 e(Object result) {
        return new s5.o_2(result);
    }
}

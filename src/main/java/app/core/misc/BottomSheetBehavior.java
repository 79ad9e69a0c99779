package app.core.misc;

import android.view.View;

/**
 * A bottom sheet behaviour that keeps the window insets it is given: top (w), bottom (v) and the
 * gesture inset (m), and which edges take them as padding (o bottom, p left, q right) or margins
 * (s left, t right, u top). I() sets the peek height from them.
 */
public final class BottomSheetBehavior extends com.google.android.material.bottomsheet.BottomSheetBehavior<View> {

    public int w;
    public int v;
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;
    public int basePeekHeight;

    public final void I() {
        // Example: base 100, gesture inset 140, bottom inset 48. With o set this gives 140 + 48 =
        // 188, and without o it gives 140.
        setPeekHeight(Math.max(basePeekHeight, m) + (o ? v : 0));
    }
}

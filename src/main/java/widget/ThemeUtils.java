/*
 * Names the view state sets that tint lists are built from, and passes colour lookups straight to
 * AppCompat's ThemeUtils.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;

/** Theme colours and the view state sets that tint lists are built from. */
public final class ThemeUtils {

    /**
     * A negative attribute means the state must be absent, so this set matches views that are not
     * enabled.
     */
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * An empty set matches any state, so it belongs last in a state list as the fallback.
     */
    public static final int[] EMPTY_STATE_SET = new int[0];

    public static int getThemeAttrColor(Context context, int attr) {
        return androidx.appcompat.widget.ThemeUtils.getThemeAttrColor(context, attr);
    }

    public static int getDisabledThemeAttrColor(Context context, int attr) {
        return androidx.appcompat.widget.ThemeUtils.getDisabledThemeAttrColor(context, attr);
    }

    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        return androidx.appcompat.widget.ThemeUtils.getThemeAttrColorStateList(context, attr);
    }
}

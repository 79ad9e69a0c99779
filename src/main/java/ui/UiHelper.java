package ui;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

/** The activity that started last, and theme attribute lookups. */
public final class UiHelper {

    /**
     * Static, so it holds the activity until replaced. It is null before any activity starts.
     */
    public static Activity currentActivity;

    /** A boolean theme attribute, or the default when the theme does not set it. */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        // Passing true follows attribute references. A value that is not a boolean falls back to
        // the default.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}

/*
 * Wraps a view's context in the theme named by materialThemeOverlay, taken from the view's
 * attributes and style. The context comes back unchanged when no overlay is set or when it already
 * wraps the same overlay. Otherwise the view's own android:theme or app theme is applied on top of
 * the overlay, so the view's explicit theme takes precedence.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import nl.sentongo.angola.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayUtils {
    /**
     * Index 0 is android:theme and index 1 the app theme; the order matters because index 0 wins
     * at the choice below.
     */
    public static final int[] themeAttrs = new int[] {
            android.R.attr.theme, R.attr.theme
    };
    public static final int[] overlayAttrs = new int[] {R.attr.materialThemeOverlay};

    // Wraps the context in the materialThemeOverlay theme and re-applies any theme set on the view.
    public static Context wrapWithOverlay(
            Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes =
                context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();

        boolean alreadyWrapped = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == resourceId;
        // Returning an already wrapped context keeps the same overlay from being wrapped a second
        // time.
        if (resourceId == 0 || alreadyWrapped) {
            return context;
        }

        Context themeOverlayWrapper = new ContextThemeWrapper(context, resourceId);

        obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int resourceId2 = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId3 = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();

        // Example: android:theme unset (0) and app theme set gives the app theme; when both are
        // set, android:theme is used.
        int theme = resourceId2 != 0 ? resourceId2 : resourceId3;
        if (theme != 0) {
            // force=true lets the view's own theme override values the overlay already set.
            themeOverlayWrapper.getTheme().applyStyle(theme, true);
        }
        return themeOverlayWrapper;
    }
}

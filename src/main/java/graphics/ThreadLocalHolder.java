package graphics;

import androidx.core.graphics.ColorUtils;

/** Colour arithmetic. */
public final class ThreadLocalHolder {

    /** The foreground colour drawn over the background one. */
    public static int compositeColors(int foreground, int background) {
        // Alpha blending: an opaque foreground comes back unchanged, and a fully transparent one
        // gives the background.
        return ColorUtils.compositeColors(foreground, background);
    }
}

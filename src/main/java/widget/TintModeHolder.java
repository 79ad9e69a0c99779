package widget;

import android.graphics.PorterDuff;

/** The blend mode a tint uses when none is given. */
public final class TintModeHolder {

    /**
     * SRC_IN keeps the drawable's alpha and replaces its colour with the tint.
     */
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
}

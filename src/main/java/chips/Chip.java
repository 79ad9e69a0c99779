package chips;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A material chip that exposes what its accessibility helper reads: whether it has a close icon
 * (c), the close icon's state (B), its click listener (E) and its touch bounds (a).
 */
public class Chip extends com.google.android.material.chip.Chip {

    // The bounds of a node that has none.
    public static final Rect T = new Rect();
    /**
     * B is still null while the superclass constructor runs, which is why setCloseIconVisible
     * checks it.
     */
    public ChipContent B;
    public View.OnClickListener E;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This picks up the visibility that the XML attributes set during super(), which the
        // override could not record yet.
        B = new ChipContent(isCloseIconVisible());
    }

    @Override
    public void setCloseIconVisible(boolean visible) {
        super.setCloseIconVisible(visible);
        if (B != null) {
            B.closeIconVisible = visible;
        }
    }

    @Override
    public void setOnCloseIconClickListener(View.OnClickListener listener) {
        super.setOnCloseIconClickListener(listener);
        // The listener is kept so the accessibility helper can click the close icon.
        E = listener;
    }

    /** Whether the chip has a close icon. */
    public final boolean c() {
        return getCloseIcon() != null;
    }

    /** The close icon's touch bounds: the square at the chip's end. */
    public static Rect a(Chip chip) {
        // The icon area is a square as wide as the chip is tall; for a 120×48 chip it is (72,
        // 0)-(120, 48).
        int size = chip.getHeight();
        return new Rect(chip.getWidth() - size, 0, chip.getWidth(), size);
    }
}

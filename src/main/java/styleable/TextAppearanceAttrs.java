package styleable;

import nl.sentongo.angola.R;

/** The text appearance attributes a line height is read from: 1 android:lineHeight, 2 lineHeight. */
public final class TextAppearanceAttrs {

    /**
     * This shares the array with R, so writing to it changes the styleable too.
     */
    public static final int[] textAppearance = R.styleable.MaterialTextAppearance;
}

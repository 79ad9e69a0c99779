/*
 * Text view that also takes a line height from a text appearance when one is applied. The line
 * height is used only if the theme attribute textAppearanceLineHeightEnabled is true, and it
 * counts as true when unset. The static helper resolves the first dimension found among several
 * indices and follows theme attribute references.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import nl.sentongo.angola.R;

import styleable.TextAppearanceAttrs;

import ui.UiHelper;

import androidx.appcompat.widget.AppCompatTextView;

public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (UiHelper.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray appearance = context.getTheme().obtainStyledAttributes(resId, TextAppearanceAttrs.textAppearance);
            // Index 1 of the appearance array is tried first and index 2 only if 1 yields nothing.
            // Theme references resolve against the view's own context, not the one passed in.
            int dimensionPixelSize = resolveDimensionPixelSize(
                    getContext(), appearance, 1, 2);
            appearance.recycle();
            // -1 means neither index had a dimension, so the current line height is kept.
            if (dimensionPixelSize >= 0) {
                setLineHeight(dimensionPixelSize);
            }
        }
    }

    // Returns the first non-negative dimension among the given indices, following theme attribute references.
    public static int resolveDimensionPixelSize(
            Context context, TypedArray typedArray, int... idArray) {
        int result = -1;
        // The loop stops at the first index whose result is non-negative. Example: for {1, 2} with
        // index 1 missing, getDimensionPixelSize returns the -1 default and index 2 is tried.
        for (int i = 0; i < idArray.length && result < 0; i++) {
            int index = idArray[i];
            TypedValue typedValue = new TypedValue();
            boolean value = typedArray.getValue(index, typedValue);
            // TYPE_ATTRIBUTE means the value is a reference to a theme attribute; typedValue.data
            // holds that attribute's id, which is looked up in the context's theme.
            if (value && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray styledAttributes =
                        context.getTheme().obtainStyledAttributes(new int[] {typedValue.data});
                result = styledAttributes.getDimensionPixelSize(0, -1);
                styledAttributes.recycle();
            } else {
                result = typedArray.getDimensionPixelSize(index, -1);
            }
        }
        // -1 when no index resolves, including an empty idArray.
        return result;
    }
}

package compat;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/** A colour state list resource in the context's theme. */
public final class ContextCompatUtil {

    /**
     * Goes through ContextCompat, so the context's theme is applied on older Android versions too.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}

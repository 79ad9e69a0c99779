/*
 * Loads drawables through AppCompatResources and hands out shared PorterDuff colour filters,
 * keeping the six most recently used.
 */
package widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import androidx.appcompat.content.res.AppCompatResources;

/** Loads drawables, and keeps the colour filters of recent tints. */
public final class TintManager {

    private static final LruCache<String, PorterDuffColorFilter> FILTERS = new LruCache<>(6);

    public final Drawable getDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    public static PorterDuffColorFilter getColorFilter(int color, PorterDuff.Mode mode) {
        // The colour and the mode make the key, for example red -65536 with SRC_IN gives
        // "-65536:SRC_IN"; a seventh distinct key evicts the least recently used filter.
        String key = color + ":" + mode;
        PorterDuffColorFilter filter = FILTERS.get(key);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            FILTERS.put(key, filter);
        }
        return filter;
    }
}

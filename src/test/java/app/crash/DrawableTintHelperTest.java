/*
 * Checks DrawableTintHelper's variants: tint lists for the listed AppCompat drawables, the
 * missing-property message from build, the rating drawable, tinting, and cache files under a
 * temporary folder.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import nl.sentongo.angola.R;
import widget.TintManager;

@RunWith(RobolectricTestRunner.class)
public class DrawableTintHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A light app theme is applied so that the theme colour lookups behind the tint lists resolve.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeLight);

    @Test
    public void tintListsForTheListedDrawables() {
        DrawableTintHelper helper = new DrawableTintHelper(0);
        ColorStateList checkable = helper.getTintListForDrawable(context, R.drawable.abc_btn_check_material);
        assertEquals(ContextCompat.getColorStateList(context, R.color.abc_tint_btn_checkable).getDefaultColor(), checkable.getDefaultColor());
        ColorStateList borderless = helper.getTintListForDrawable(context, R.drawable.abc_btn_borderless_material);
        // The borderless button's list is transparent by default but stateful, so other states get
        // their own colours.
        assertEquals(Color.TRANSPARENT, borderless.getDefaultColor());
        assertTrue(borderless.isStateful());
        // A drawable outside the listed ones gets no tint list.
        assertNull(helper.getTintListForDrawable(context, R.drawable.sa_sports_36));
        try {
            new DrawableTintHelper(2).getTintListForDrawable(context, R.drawable.sa_sports_36);
            fail();
        } catch (NullPointerException expected) {
            // variant 2 fills no id arrays
        }
    }

    @Test
    public void buildNamesEveryMissingProperty() {
        try {
            new DrawableTintHelper(2).build();
            fail();
        } catch (IllegalStateException e) {
            // The message names every missing property, in this order, after a single prefix.
            assertEquals("Missing required properties: timestamp type app device", e.getMessage());
        }
    }

    @Test
    public void ratingDrawableAndTintsAndCacheFiles() throws Exception {
        // Only the presence of the progress layer is checked.
        LayerDrawable rating = DrawableTintHelper.createRatingDrawable(new TintManager(), context, R.dimen.abc_star_medium);
        assertNotNull(rating.findDrawableByLayerId(android.R.id.progress));
        ColorDrawable drawable = new ColorDrawable(Color.WHITE);
        // A null mode is accepted, and a colour filter is expected to be set afterwards.
        DrawableTintHelper.tintDrawable(drawable, Color.RED, null);
        assertNotNull(drawable.getColorFilter());
        assertTrue(DrawableTintHelper.asListOrEmpty(null).isEmpty());

        DrawableTintHelper files = new DrawableTintHelper();
        // The cache root is pointed at a temporary folder so that the files land there.
        files.selectionIconIds = folder.getRoot();
        File cache = files.getCacheFile("session", "report.json");
        // Asking for the file is expected to create its parent folder.
        assertTrue(cache.getParentFile().isDirectory());
        assertTrue(new File(cache.getParentFile(), "x").createNewFile());
        // The folder holds a file, so clearing must delete its contents before the folder itself.
        DrawableTintHelper.clearCacheDir(cache.getParentFile());
        assertFalse(cache.getParentFile().exists());
    }
}

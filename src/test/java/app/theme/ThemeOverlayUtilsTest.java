/*
 * Checks that wrapWithOverlay puts a context inside a ContextThemeWrapper whose theme is the
 * overlay named by the given style. The overlay is read through the first attribute of
 * overlayAttrs. When no style is given, the context is returned as it is.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.sentongo.angola.R;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayUtilsTest {

    /**
     * The context is themed so that the button style's attributes resolve against AppThemeLight.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeLight);

    @Test
    public void wrapsInTheOverlayOfTheStyleOnce() {
        Context wrapped = ThemeOverlayUtils.wrapWithOverlay(context, null, 0, R.style.Widget_Material3_Button_IconButton_Filled);
        assertNotSame(context, wrapped);
        assertTrue(wrapped instanceof ContextThemeWrapper);
        TypedValue overlay = new TypedValue();
        // The expected overlay id is read from the style with the same attribute array at index 0,
        // so the test does not hard-code it.
        context.obtainStyledAttributes(null, ThemeOverlayUtils.overlayAttrs, 0, R.style.Widget_Material3_Button_IconButton_Filled).getValue(0, overlay);
        assertEquals(overlay.resourceId, ((ContextThemeWrapper) wrapped).getThemeResId());
        // The same overlay is not stacked again.
        assertSame(wrapped, ThemeOverlayUtils.wrapWithOverlay(wrapped, null, 0, R.style.Widget_Material3_Button_IconButton_Filled));
    }

    @Test
    public void withoutOverlayTheContextIsReturned() {
        // Style 0 gives nothing to read, so the same context comes back.
        assertSame(context, ThemeOverlayUtils.wrapWithOverlay(context, null, 0, 0));
    }
}

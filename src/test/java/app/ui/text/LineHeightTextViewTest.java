/*
 * Checks that LineHeightTextView, after setTextAppearance, reports as its line height the
 * lineHeight of that text appearance in whole pixels.
 */
package app.ui.text;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.sentongo.angola.R;

@RunWith(RobolectricTestRunner.class)
public class LineHeightTextViewTest {

    @Test
    public void takesTheLineHeightOfItsTextAppearance() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Material3_Light);
        LineHeightTextView view = new LineHeightTextView(context, null, 0);
        view.setTextAppearance(context, R.style.TextAppearance_Material3_BodyLarge);
        // getDimensionPixelSize converts the dimension to pixels for this context. -1 is the
        // fallback if the appearance has no lineHeight.
        int expected = context.obtainStyledAttributes(R.style.TextAppearance_Material3_BodyLarge, new int[]{R.attr.lineHeight}).getDimensionPixelSize(0, -1);
        assertEquals(expected, view.getLineHeight());
    }
}

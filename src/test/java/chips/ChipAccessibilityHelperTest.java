/*
 * Checks which virtual views ChipAccessibilityHelper lists for a laid-out chip and how it fills
 * the node for id 1. At first only id 0 is listed. Id 1 is added once the close icon is shown and
 * has a click listener.
 */
package chips;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import nl.sentongo.angola.R;
import nodes.NodeInfoWrapper;

@RunWith(RobolectricTestRunner.class)
public class ChipAccessibilityHelperTest {

    @Test
    public void theCloseIconIsASecondNodeOnlyWhenVisibleAndClickable() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
        Chip chip = new Chip(context, null);
        chip.setText("Sports");
        // The fixed 200 by 50 layout makes the icon's bounds predictable.
        chip.layout(0, 0, 200, 50);
        ChipAccessibilityHelper helper = new ChipAccessibilityHelper(chip, chip);
        ArrayList ids = new ArrayList();
        helper.getVisibleVirtualViews(ids);
        assertEquals(List.of(0), ids);

        chip.setCloseIconVisible(true);
        // Both the icon and a listener are set before the second query, which then yields 0 and 1.
        chip.setOnCloseIconClickListener(v -> { });
        ids.clear();
        helper.getVisibleVirtualViews(ids);
        assertEquals(List.of(0, 1), ids);

        AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.obtain();
        helper.onPopulateNodeForVirtualView(1, new NodeInfoWrapper(node));
        // The description joins a remove phrase with the chip text "Sports".
        assertEquals("Remove Sports", node.getContentDescription().toString());
        Rect bounds = new Rect();
        node.getBoundsInParent(bounds);
        // Id 1 covers a 50 by 50 area at the right end of the chip. Its left edge is 200 - 50 =
        // 150 and its height matches the chip's 50.
        assertEquals(new Rect(150, 0, 200, 50), bounds);
    }
}

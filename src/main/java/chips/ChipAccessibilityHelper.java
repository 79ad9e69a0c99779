/*
 * Exposes a chip to accessibility services as virtual views: id 0 for the chip and id 1 for its
 * close icon. getVisibleVirtualViews decides whether id 1 is listed. onPopulateNodeForVirtualView
 * fills id 1 with the close-icon description, bounds, a click action and the enabled state, and
 * fills every other id with an empty description and Chip.T bounds.
 */
package chips;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;

import nl.sentongo.angola.R;

import nodes.NodeAction;
import nodes.NodeInfoWrapper;

import touch.VirtualViewHelper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    // Virtual view 0 is the chip itself, 1 is its close icon
    @Override
    public final void getVisibleVirtualViews(ArrayList arrayList) {
        // Id 1 is added only when chip.c() is true, chip.B is non-null with closeIconVisible set,
        // and chip.E is non-null. Otherwise the list holds just 0.
        boolean closeIconVisible = false;
        arrayList.add(0);
        Rect rect = Chip.T;
        Chip chip = this.chip;
        if (chip.c()) {
            ChipContent content = chip.B;
            if (content != null && content.closeIconVisible) {
                closeIconVisible = true;
            }
            if (closeIconVisible && chip.E != null) {
                arrayList.add(1);
            }
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoWrapper node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.info;
        // Any id other than 1, including 0, skips this branch and ends with an empty description
        // and Chip.T as its bounds.
        if (virtualViewId == 1) {
            CharSequence charSequence = "";
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                int descriptionRes = R.string.mtrl_chip_close_icon_content_description;
                // A null or empty chip text becomes the empty string before it is formatted into
                // the resource. trim() then strips leading and trailing whitespace from the whole
                // formatted result.
                if (!TextUtils.isEmpty(text)) {
                    charSequence = text;
                }
                accessibilityNodeInfo.setContentDescription(context.getString(descriptionRes, new Object[]{charSequence}).trim());
            }
            accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
            // Adding CLICK only to id 1 lets accessibility services activate the close icon
            // separately from the chip.
            node.addAction(NodeAction.CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        accessibilityNodeInfo.setContentDescription("");
        accessibilityNodeInfo.setBoundsInParent(Chip.T);
    }
}

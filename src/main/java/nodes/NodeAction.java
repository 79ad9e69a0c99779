package nodes;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

/** The accessibility actions a virtual view offers. */
public final class NodeAction {

    /**
     * This is the same instance as the androidx constant, so actions compare equal.
     */
    public static final AccessibilityActionCompat CLICK = AccessibilityActionCompat.ACTION_CLICK;
}

/*
 * Keeps a compat accessibility node together with the platform node it unwraps, so callers can use
 * either one; addAction goes through the compat node, which wraps that same platform node.
 */
package nodes;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** A virtual view's accessibility node (info) and the actions it offers. */
public final class NodeInfoWrapper {

    public final AccessibilityNodeInfoCompat node;
    public final AccessibilityNodeInfo info;

    public NodeInfoWrapper(AccessibilityNodeInfoCompat node) {
        this.node = node;
        this.info = node.unwrap();
    }

    public final void addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat action) {
        node.addAction(action);
    }
}

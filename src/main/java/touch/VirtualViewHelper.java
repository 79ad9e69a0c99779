/*
 * Adapts ExploreByTouchHelper to untyped subclass callbacks, passing the framework's id list on as
 * a raw ArrayList and the node as a NodeInfoWrapper. Hit testing finds no virtual view and no
 * action is handled, so subclasses only say which ids exist and what each node describes.
 */
package touch;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import java.util.ArrayList;
import java.util.List;

import nodes.NodeInfoWrapper;

/** Accessibility for the virtual views a host view draws: which exist and what each node says. */
public abstract class VirtualViewHelper extends ExploreByTouchHelper {

    public VirtualViewHelper(View host) {
        super(host);
    }

    public abstract void getVisibleVirtualViews(ArrayList virtualViewIds);

    public abstract void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoWrapper node);

    @Override
    protected final void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        // Every element a subclass adds must be an Integer, or the cast below throws
        // ClassCastException.
        ArrayList<Object> ids = new ArrayList<>();
        getVisibleVirtualViews(ids);
        for (Object id : ids) {
            virtualViewIds.add((Integer) id);
        }
    }

    @Override
    protected final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        onPopulateNodeForVirtualView(virtualViewId, new NodeInfoWrapper(node));
    }

    @Override
    protected int getVirtualViewAt(float x, float y) {
        // No point maps to a virtual view, so touch exploration reaches only the host.
        return INVALID_ID;
    }

    @Override
    protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
}

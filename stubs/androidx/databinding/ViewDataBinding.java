package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import binding.IncludedLayouts;

/**
 * Stand-in (the data-binding runtime is not served): a binding of a layout's views; it maps the
 * views into slots and runs the pending bindings, through the outer binding for an included one.
 */
public abstract class ViewDataBinding {

    public final View mRoot;
    public ViewDataBinding mContainingBinding;

    protected ViewDataBinding(View root) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** Runs the bindings once the current message is done. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else {
            // Posts on every call. The library posts once and skips further requests until that
            // rebind has run.
            mRoot.post(this::executePendingBindings);
        }
    }

    public void executePendingBindings() {
        // Runs this binding directly even when it is included. The library runs the containing
        // binding instead.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** mapBindings under its short name. */
    public static void p1(View root, Object[] bindings, IncludedLayouts includes, SparseIntArray viewIds, boolean isRoot) {
        mapBindings(root, bindings, includes, viewIds, isRoot);
    }

    /** invalidateAll under its short name. */
    public final void o1() {
        invalidateAll();
    }

    /**
     * Fills the slots: 0 the root, a view whose id viewIds names its slot, and the root of an
     * included layout (tagged layout/NAME_0) the binding of that layout in its slot.
     */
    public static void mapBindings(View root, Object[] bindings, IncludedLayouts includes, SparseIntArray viewIds, boolean isRoot) {
        if (isRoot) {
            bindings[0] = root;
        } else {
            Object tag = root.getTag();
            if (tag instanceof String && ((String) tag).startsWith("layout/") && includes != null) {
                String name = ((String) tag).substring(7, ((String) tag).lastIndexOf('_'));
                for (int i = 0; i < includes.layouts[0].length; i++) {
                    if (includes.layouts[0][i].equals(name)) {
                        bindings[includes.indexes[0][i]] = DataBindingUtil.bind(root, includes.layoutIds[0][i]);
                        return;
                    }
                }
            }
            int index = viewIds == null || root.getId() == View.NO_ID ? -1 : viewIds.get(root.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = root;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, includes, viewIds, false);
            }
        }
    }
}

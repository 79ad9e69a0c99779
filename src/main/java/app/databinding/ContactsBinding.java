/*
 * Data binding for a layout of a root LinearLayout and one RecyclerView. It has no bound
 * variables, so executeBindings only clears the dirty flag. The constructor maps the views into an
 * array by index, tags the root with this binding and calls invalidateAll to request a first
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.sentongo.angola.R;

public final class ContactsBinding extends ContactsBindingBase {

    public long dirtyFlags;
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The mapped view array holds the rv_contact RecyclerView at index 1; the constructor
        // reads index 0 as the root LinearLayout.
        viewIdMap.put(R.id.rv_contact, 1);
    }

    public ContactsBinding(View root) {
        this(root, mapViews(root));
    }

    protected ContactsBinding(View root, Object[] strings) {
        super(root, (RecyclerView) strings[1]);
        // -1 marks every bit dirty until invalidateAll at the end of the constructor narrows it to
        // 1.
        this.dirtyFlags = -1L;
        ((LinearLayout) strings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] mapViews(View root) {
        Object[] bindings = new Object[2];
        ViewDataBinding.mapBindings(root, bindings, null, viewIdMap, true);
        return bindings;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single dirty bit is enough because the binding has no variables.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}

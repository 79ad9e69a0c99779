/*
 * Data binding for a settings layout that includes the progress-dialog layout as a nested binding.
 * The static sIncludes table tells mapBindings that index 1 is an included
 * dialog_progress_bar_settings layout, so that slot receives a ProgressDialogBinding instead of a
 * view; the RecyclerView sits at 2 and the root at 0. executeBindings, hasPendingBindings and
 * invalidateAll all forward to the nested binding, so both are refreshed or invalidated together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.IncludedLayouts;

import nl.sentongo.angola.R;

public final class SettingsBinding2 extends SettingsBinding {

    public long dirtyFlags;
    public final ProgressDialogBinding progressBinding;

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray viewIdMap;

    static {
        IncludedLayouts includes = new IncludedLayouts();
        // One slot per index of the three-slot view array; only slot 0, the root, declares an
        // include.
        String[][] strings = new String[3][];
        includes.layouts = strings;
        int[][] ints = new int[3][];
        includes.indexes = ints;
        int[][] ints2 = new int[3][];
        includes.layoutIds = ints2;
        sIncludes = includes;
        strings[0] = new String[]{"dialog_progress_bar_settings"};
        // The include placed under the root takes index 1 of the mapped array.
        ints[0] = new int[]{1};
        ints2[0] = new int[]{R.layout.dialog_progress_bar_settings};
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rv_settings, 2);
    }

    public SettingsBinding2(View root) {
        this(root, mapViews(root));
    }

    protected SettingsBinding2(View root, Object[] strings) {
        super(root, (RecyclerView) strings[2]);
        this.dirtyFlags = -1L;
        // Null when mapBindings finds no include; the check below skips linking in that case.
        this.progressBinding = (ProgressDialogBinding) strings[1];
        ProgressDialogBinding progressDialogBinding = this.progressBinding;
        if (progressDialogBinding != null) {
            progressDialogBinding.mContainingBinding = this;
        }
        ((LinearLayout) strings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] mapViews(View root) {
        Object[] bindings = new Object[3];
        ViewDataBinding.mapBindings(root, bindings, sIncludes, viewIdMap, true);
        return bindings;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs after this binding's own flag is cleared, so the nested layout is brought up to
        // date in the same pass.
        this.progressBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true early on its own flag; otherwise asks the nested binding, outside the
            // lock.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.progressBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The nested binding is invalidated before requestRebind, so the scheduled rebind executes
        // both.
        this.progressBinding.invalidateAll();
        requestRebind();
    }
}

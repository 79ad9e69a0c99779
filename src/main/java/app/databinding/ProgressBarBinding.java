/*
 * Data binding for a layout with no variables: dirtyFlags is its only state, set to 1 by
 * invalidateAll, cleared by executeBindings and checked by hasPendingBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/** The binding of dialog_progress_bar_settings: its root layout, no variables. */
public final class ProgressBarBinding extends ProgressDialogBinding {

    public long dirtyFlags;
    public final LinearLayout layout;

    public ProgressBarBinding(View root, LinearLayout layout) {
        super(root);
        this.layout = layout;
    }

    @Override
    public final void executeBindings() {
        // Every read and write of dirtyFlags holds this object's lock.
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
            this.dirtyFlags = 1L;
        }
        // The rebind this requests only clears the flag, since there is nothing to bind.
        requestRebind();
    }
}

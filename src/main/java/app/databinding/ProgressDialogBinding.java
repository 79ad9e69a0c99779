/*
 * Abstract base that only passes the root view to ViewDataBinding; ProgressBarBinding adds the
 * bindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of dialog_progress_bar_settings. */
public abstract class ProgressDialogBinding extends ViewDataBinding {

    protected ProgressDialogBinding(View root) {
        super(root);
    }
}

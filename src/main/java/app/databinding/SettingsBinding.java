/*
 * Base binding of the settings screen that keeps the list view passed to its constructor, so the
 * screen can reach the list without looking it up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The binding of activity_settings: its list. */
public abstract class SettingsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected SettingsBinding(View root, RecyclerView recyclerView) {
        super(root);
        this.recyclerView = recyclerView;
    }
}

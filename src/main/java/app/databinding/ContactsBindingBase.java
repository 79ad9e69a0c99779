/*
 * Base binding of the contacts screen that keeps the list view passed to its constructor, so the
 * screen can reach the list without looking it up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The binding of activity_contacts: its list. */
public abstract class ContactsBindingBase extends ViewDataBinding {

    public final RecyclerView rvContact;

    protected ContactsBindingBase(View root, RecyclerView rvContact) {
        super(root);
        this.rvContact = rvContact;
    }
}

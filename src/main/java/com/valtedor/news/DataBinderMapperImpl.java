/*
 * Turns an inflated root view into its generated binding for three layouts. A layout resource id
 * is first mapped to an internal id from 1 to 3. The root view's tag must then equal that layout's
 * expected tag string before the binding is built. The library's base adapters mapper is declared
 * as the one dependency.
 */
package com.valtedor.news;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import nl.sentongo.angola.R;

import app.databinding.ContactsBinding;
import app.databinding.SettingsBinding2;
import app.databinding.ProgressBarBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an id that was never put, which is why callers treat only
     * values above 0 as known layouts.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contacts, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress_bar_settings, 3);
    }

    @Override
    public final List collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        Object tag;
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (internalId > 0) {
            tag = view.getTag();
            // A known layout whose root carries no tag cannot be matched against its expected
            // string, so this throws instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (internalId == 1) {
                if ("layout/activity_contacts_0".equals(tag)) {
                    ContactsBinding binding = new ContactsBinding(view);
                    return binding;
                }
                throw new IllegalArgumentException("The tag for activity_contacts is invalid. Received: " + tag);
            } else if (internalId == 2) {
                if ("layout/activity_settings_0".equals(tag)) {
                    SettingsBinding2 binding = new SettingsBinding2(view);
                    return binding;
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            } else if (internalId == 3) {
                if ("layout/dialog_progress_bar_settings_0".equals(tag)) {
                    // p1 receives a one-slot array and slot 0 is then cast to LinearLayout for the
                    // constructor, so any other view type there makes the cast throw.
                    Object[] mapBindings = new Object[1];
                    ViewDataBinding.p1(view, mapBindings, null, null, true);
                    ProgressBarBinding binding = new ProgressBarBinding(view, (LinearLayout) mapBindings[0]);
                    // -1L has every bit set, so all dirty flags start raised; the layout field's
                    // tag is then cleared and the binding is stored on the root under the
                    // R.id.dataBinding key.
                    binding.dirtyFlags = -1L;
                    binding.layout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.o1();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for dialog_progress_bar_settings is invalid. Received: " + tag);
            }
        }
        // Reached for any layout id outside the table, for example one where the lookup yields 0.
        return null;
    }

    @Override
    public final ViewDataBinding c(View[] viewArray, int layoutId) {
        // Multi-root variant: an empty array, an unknown layout, or a first view that already has
        // a tag all give null. Only a known layout whose first view has no tag throws, and no
        // binding is built here for any layout.
        if (viewArray.length == 0) {
            return null;
        }
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (internalId <= 0 || viewArray[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}

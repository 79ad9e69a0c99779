package androidx.databinding;

import android.view.View;

import java.util.List;

/** Stand-in (the data-binding runtime is not served): makes the binding of a layout's root view (b) or views (c). */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding b(View view, int layoutId);

    public abstract ViewDataBinding c(View[] views, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return java.util.Collections.emptyList();
    }
}

/*
 * Tries the app's mapper, then its dependencies, until one binds; setContentView binds only the
 * content view's first child.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (the data-binding runtime is not served): sets a layout and binds it through the app's mapper and its dependencies. */
public final class DataBindingUtil {

    private static final List<DataBinderMapper> MAPPERS = new ArrayList<>();

    private static synchronized List<DataBinderMapper> mappers() {
        if (MAPPERS.isEmpty()) {
            DataBinderMapper app = new com.valtedor.news.DataBinderMapperImpl();
            MAPPERS.add(app);
            MAPPERS.addAll(app.collectDependencies());
        }
        return MAPPERS;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.b(root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        throw new IllegalArgumentException("no binding for layout " + layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(0), layoutId);
    }
}

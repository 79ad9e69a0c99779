package module;

import android.content.Context;

/** Chooses between a module's local and remote versions. */
public interface ModuleSelector {
    /**
     * The comparator supplies both versions the selection is made from.
     */
    ComparisonResult selectModule(Context context, String moduleId, VersionComparator comparator);
}

package module;

import android.content.Context;

/** The versions of a module: the one on the device and the one that can be loaded. */
public interface VersionComparator {
    /**
     * The version already on the device. Compare it with getRemoteVersion.
     */
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}

package core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.security.MessageDigest;

import app.AppContext;
import nl.sentongo.angola.R;

/** The signature and device checks of BaseActivity. */
public final class DbQuery {

    /** The signing key expected for the build; kept in settings and empty where the maker's key is not given. */
    public static String expectedKey(String flavor) {
        // Only flavor "ao" uses the release signature; any other value, null included, uses the
        // debug one.
        return AppContext.get().getString("ao".equals(flavor) ? R.string.release_signature : R.string.debug_signature);
    }

    /** SHA-256 of the app's first signing certificate, or null when the package has none. */
    public static String currentKey() {
        try {
            PackageInfo info = AppContext.get().getPackageManager().getPackageInfo(AppContext.get().getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            StringBuilder hex = new StringBuilder();
            // Only the first certificate is hashed, so a package signed with several keys is
            // judged by that one alone.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray())) {
                // Uppercase hex with two digits per byte and no separators, so a 32-byte digest
                // gives 64 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as a missing package or algorithm, gives null, the same as no
            // signature.
            return null;
        }
    }

    /** True on a rooted device. */
    public static boolean isFlagged() {
        // Only these three fixed paths are checked for an su file; the first one found returns
        // true.
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}

package prefs;

import android.content.SharedPreferences;

/** The app's shared preferences; theme mode 0 is light and 1 dark (key app_theme). */
public final class PrefsHelper {

    public static SharedPreferences prefs;
    public static SharedPreferences preferences;

    public static int getThemeMode() {
        // Falls back to 0 (light) when no theme has been stored.
        return prefs.getInt("app_theme", 0);
    }

    public static int getTheme() {
        return getThemeMode();
    }
}

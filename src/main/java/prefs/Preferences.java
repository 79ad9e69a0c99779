package prefs;

import android.content.SharedPreferences;

/** The app's shared preferences, under the name the home screen reads them by. */
public final class Preferences {

    /**
     * Null until assigned. Readers must run after it is set.
     */
    public static SharedPreferences shared;
}

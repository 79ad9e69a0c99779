package com.valtedor.news.commons;

import android.app.Application;
import android.preference.PreferenceManager;

import app.AppContext;
import prefs.Preferences;
import prefs.PrefsHelper;

/** The application: holds the app context and the shared preferences for the static helpers. */
public final class NewsApplication extends Application {

    // Countries where no ad is requested.
    public static String[] countryCodes = {};

    @Override
    public void onCreate() {
        super.onCreate();
        // Dialogs built on the application context take the app's theme, as the manifest gives it.
        setTheme(getApplicationInfo().theme);
        // These are set in onCreate, before any activity starts, so the static helpers have them
        // from their first call.
        AppContext.application = this;
        PrefsHelper.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // All three names share one instance, so a write through any of them is seen by the
        // others.
        PrefsHelper.preferences = PrefsHelper.prefs;
        Preferences.shared = PrefsHelper.prefs;
    }
}

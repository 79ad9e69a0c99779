package consent;

import android.content.SharedPreferences;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;
import com.valtedor.news.view_layer.start.StartActivity;

import prefs.PrefsHelper;

/** Answers the consent dialog of the start screen; as the reset's first cleaner it deletes the publishers. */
public final class ConsentCallback {

    public final StartActivity activity;
    public final AppRoomDatabase database;

    /**
     * Built this way, only onConsent may be called, because clean needs the database.
     */
    public ConsentCallback(StartActivity activity) {
        this.activity = activity;
        this.database = null;
    }

    /**
     * Built this way, only clean may be called, because onConsent needs the activity.
     */
    public ConsentCallback(AppRoomDatabase database) {
        this.activity = null;
        this.database = database;
    }

    public final void clean() {
        database.publisherDao().deleteAll();
    }

    /** OK stores the consent and goes on; cancel stores nothing, so the dialog shows again. */
    public final void onConsent(boolean given) {
        if (given) {
            SharedPreferences.Editor editor = PrefsHelper.prefs.edit();
            editor.putBoolean("consent_ads_cookies_new_app", true);
            // apply returns at once, but the flag is readable in memory before proceedAfterConsent
            // runs.
            editor.apply();
            activity.proceedAfterConsent();
        }
    }
}

/*
 * Abstract base activity that applies the saved light or dark theme, registers itself in UiHelper,
 * runs the build-type checks that can close it, and, once consent is stored, starts analytics and
 * subscribes to a notification topic. onCreate records the theme mode it applied in themeMode.
 * onResume compares that mode with the current preference and recreates the activity when they
 * differ, so a theme change made elsewhere takes effect on return. onStart registers the activity
 * with UiHelper again when it comes back into view.
 */
package app.base;

import android.os.Build;
import android.os.Bundle;

import app.AppContext;

import compare.Equality;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import core.DbQuery;

import nl.sentongo.angola.R;

import prefs.PrefsHelper;

import support.FirebaseAppHolder;

import tasks.TopicSubscribeTask;

import text.StringMatcher;

import ui.UiHelper;

public abstract class BaseActivity extends AppCompatActivity {

    public static final BaseActivityCompanion Companion = new BaseActivityCompanion();

    /**
     * Theme mode read from PrefsHelper when onCreate ran: 0 selects AppThemeLight, and any other
     * value selects AppThemeDark. onResume compares against it.
     */
    public int themeMode;
    public FirebaseAnalytics analytics;

    public BaseActivity() {
        themeMode = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set here and again in onStart, so UiHelper.currentActivity points at the activity most
        // recently created or started.
        UiHelper.currentActivity = this;

        themeMode = PrefsHelper.getThemeMode();
        // Applied inside onCreate, so a subclass that calls super.onCreate before setContentView
        // inflates its views with this theme; a later setTheme would not restyle views that
        // already exist.
        setTheme(PrefsHelper.getThemeMode() == 0
                ? R.style.AppThemeLight
                : R.style.AppThemeDark);

        // Closes the activity on emulators, flagged devices or a key mismatch, depending on the build type.
        if (StringMatcher.equalsText("release", "release")) {
            // The key built from "ao" is only compared in the last branch, against
            // DbQuery.currentKey(); a mismatch finishes the activity.
            String packageName = DbQuery.expectedKey("ao");
            if (DbQuery.isFlagged()) {
                // finish() only schedules the close, so the rest of onCreate, including the
                // consent block below, still runs after any of these calls.
                this.finish();
            } else if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
                this.finish();
            } else if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") ||
                    StringMatcher.containsText(Build.FINGERPRINT, "robolectric")) {
                this.finish();
            } else if (StringMatcher.containsText(Build.HARDWARE, "goldfish") || StringMatcher.containsText(Build.HARDWARE, "ranchu")) {
                this.finish();
            } else if (StringMatcher.containsText(Build.MODEL, "google_sdk") || StringMatcher.containsText(Build.MODEL, "Emulator")
                    || StringMatcher.containsText(Build.MODEL, "Android SDK built for x86") || StringMatcher.containsText(Build.MANUFACTURER, "Genymotion")
                    || StringMatcher.containsText(Build.PRODUCT, "sdk_google") || StringMatcher.containsText(Build.PRODUCT, "google_sdk") || StringMatcher.containsText(Build.PRODUCT, "sdk")
                    || StringMatcher.containsText(Build.PRODUCT, "sdk_x86") || StringMatcher.containsText(Build.PRODUCT, "sdk_gphone64_arm64") || StringMatcher.containsText(Build.PRODUCT, "vbox86p")
                    || StringMatcher.containsText(Build.PRODUCT, "emulator") || StringMatcher.containsText(Build.PRODUCT, "simulator")) {
                this.finish();
            } else if (!Equality.areEqual(packageName, DbQuery.currentKey())) {
                this.finish();
            }
        } else if (StringMatcher.equalsText("release", "debug")) {
            // In the "debug" branch only the key comparison runs, using "00" instead of "ao", with
            // no device checks.
            String packageName = DbQuery.expectedKey("00");
            if (!Equality.areEqual(packageName, DbQuery.currentKey())) {
                this.finish();
            }
        } else if (StringMatcher.equalsText("release", "stagingNews")) {
            String packageName = DbQuery.expectedKey("ao");
            if (DbQuery.isFlagged()) {
                this.finish();
            } else if (!Equality.areEqual(packageName, DbQuery.currentKey())) {
                this.finish();
            }
        } else {
            // A build type that matches none of the branches above finishes the activity at once.
            this.finish();
        }


        // The consent flag defaults to false, so with no stored preference neither analytics nor
        // messaging is started.
        if (PrefsHelper.preferences.getBoolean("consent_ads_cookies_new_app", false)) {
            analytics = FirebaseAnalytics.getInstance(AppContext.get());
            FirebaseMessaging instance;
            synchronized (FirebaseMessaging.class) {
                instance = FirebaseMessaging.getInstance(FirebaseAppHolder.getDefault());
            }
            String topic = getString(R.string.NOTIFFICATION_COUNTRY_TOPIC);
            // Subscribes to the country notification topic.
            instance.topicsSubscriberTask.onSuccessTask(new TopicSubscribeTask(14, topic));
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Example: created with mode 0 (light), the user picks 1 elsewhere, and on return 0 != 1,
        // so recreate() runs onCreate again with the dark theme.
        if (this.themeMode != PrefsHelper.getThemeMode()) {
            recreate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        UiHelper.currentActivity = this;
    }

    /**
     * Only touches the support action bar, turning off its default home-as-up display; when there
     * is no support action bar it does nothing.
     */
    public final void refreshNightMode() {
        ActionBar u = getSupportActionBar();
        // The default applies only while the home-as-up state has not been set.
        if (u != null) {
            u.setDefaultDisplayHomeAsUpEnabled(false);
        }
    }

}

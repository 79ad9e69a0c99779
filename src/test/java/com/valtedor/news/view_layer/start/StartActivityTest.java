/*
 * Checks the launcher screen's consent flow under Robolectric. It covers the consent dialog shown
 * on setup, and what OK and cancel store and start. It also covers how a "Menu" extra is forwarded
 * to MainActivity when sign-up was done beforehand, and how a stored theme is applied. Each test
 * starts the backend first; after OK, the test polls with Backend.await until the MainActivity
 * intent appears.
 */
package com.valtedor.news.view_layer.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.valtedor.news.view_layer.home.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import com.google.firebase.messaging.FirebaseMessaging;

import nl.sentongo.angola.R;
import prefs.PrefsHelper;
import support.FirebaseAppHolder;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void consentOkSignsUpAndStartsMain() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Shown over the screen's window, which a device needs to show it.
        assertNotNull(dialog.getWindow().getAttributes().token);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] started = new Intent[1];
        // Polls because the next screen is started only after sign-up completes; the array carries
        // the intent out of the lambda.
        Backend.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(PrefsHelper.prefs.getBoolean("consent_ads_cookies_new_app", false));
        // A non-empty user_auth_code_v shows that sign-up stored an auth code; the empty-string
        // default makes an absent key fail.
        assertFalse(PrefsHelper.prefs.getString("user_auth_code_v", "").isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelLeavesConsentUnstoredAndAsksAgain() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(PrefsHelper.prefs.getBoolean("consent_ads_cookies_new_app", false));
        // Cancel neither stores consent nor starts any screen.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Clears the recorded dialogs so the dialog checked next is one shown after the restart,
        // not the cancelled one.
        ShadowDialog.reset();
        // Stopping and starting again runs onStop and onStart, the path on which consent is asked
        // again.
        controller.stop().start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void menuExtraReachesMainActivityAsDeepLinkAfterConsent() throws Exception {
        // Signs up beforehand, so the screen starts MainActivity during setup and the intent is
        // read without polling.
        Backend.signUp();
        Intent launch = new Intent().putExtra("Menu", "sports");
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The extra's key and value travel on as NotificationIntentKey "Menu" and
        // NotificationIntentDestinationKey "sports".
        assertEquals("Menu", started.getStringExtra("NotificationIntentKey"));
        assertEquals("sports", started.getStringExtra("NotificationIntentDestinationKey"));
        // With consent stored, every screen logs analytics and subscribes to the country topic.
        assertNotNull(activity.analytics);
        assertTrue(FirebaseMessaging.getInstance(FirebaseAppHolder.getDefault()).topics.contains("angola"));
    }

    @Test
    public void storedDarkModeGivesTheDarkTheme() {
        // 1 in app_theme is the stored dark mode; commit writes it before the screen reads it.
        PrefsHelper.prefs.edit().putInt("app_theme", 1).commit();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(R.style.AppThemeDark, (int) ReflectionHelpers.callInstanceMethod(activity, "getThemeResId"));
    }
}

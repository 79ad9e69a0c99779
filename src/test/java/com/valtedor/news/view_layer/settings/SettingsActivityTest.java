/*
 * Drives the settings, contact and delete screens under Robolectric against a backend started
 * before each test, which also loads the news sources. Each test builds a screen and lays out its
 * list with rows() so row views exist to find. It then clicks a row or dialog button and idles the
 * main looper so posted work runs. Finally it checks stored preferences, result intents, started
 * activities or the backend's users map. Checks that depend on background work poll with
 * Backend.await instead of idling once.
 */
package com.valtedor.news.view_layer.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtedor.news.view_layer.contact.activities.ContactActivity;
import com.valtedor.news.view_layer.delete.DeleteActivity;
import com.valtedor.news.view_layer.reset.ResetActivity;
import com.valtedor.news.view_layer.settings.activities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.auth.AuthRequestFunction;
import app.auth.AuthRequestProvider;
import backend.BackendServer;
import com.valtedor.news.data_layer.api.DataAuthRequest;
import home.ResetSource;
import newsapp.helper.NewsAppHelper;
import nl.sentongo.angola.R;
import prefs.PrefsHelper;
import resetmodel.ResetType;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Kept so tests can read or remove entries in the backend's users map directly.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.loadSources();
    }

    /**
     * A RecyclerView creates and binds its row views only during layout, so measuring it (0 is an
     * UNSPECIFIED spec of size 0) and laying it out at 1080 by 1920 pixels is what lets
     * findViewById reach row contents.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Finds the list by id and lays it out each time, so calling it again after a change reads
     * rows rebound with the new values.
     */
    private static RecyclerView rows(Activity activity, int id) {
        return laidOut(activity.findViewById(id));
    }

    @Test
    public void choosingAContentAgeStoresItAndTheRowShowsIt() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView age = rows(activity, R.id.rv_settings).findViewById(R.id.tv_maintenance_content_age);
        // With nothing stored, the row shows the three-day setting.
        assertEquals("Keep headlines for 3 days", age.getText().toString());
        age.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Clicks the choice at index 3, passing 3 as both position and id; it only takes effect
        // once the positive button is pressed.
        choices.performItemClick(choices.getAdapter().getView(3, null, choices), 3, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's button before the stored value is read.
        shadowOf(Looper.getMainLooper()).idle();
        // 604800000 is 7 days in milliseconds (7 × 24 × 3600 × 1000), matching the row text
        // checked below; the default 0 stands for an absent key.
        assertEquals(604800000L, PrefsHelper.prefs.getLong("content_age", 0));
        // Lays the list out again so the row is rebound and shows the new value rather than the
        // old view's text.
        TextView shown = rows(activity, R.id.rv_settings).findViewById(R.id.tv_maintenance_content_age);
        assertEquals("Keep headlines for 7 days", shown.getText().toString());
    }

    @Test
    public void theDarkButtonStoresTheThemeAndTheScreenIsRecreatedDark() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        View dark = rows(controller.get(), R.id.rv_settings).findViewById(R.id.rb_theme_dark);
        // Idles before clicking so work posted during setup and layout has run first.
        shadowOf(Looper.getMainLooper()).idle();
        dark.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 1 in app_theme is the dark choice, the same value the start screen test seeds for the
        // dark theme.
        assertEquals(1, PrefsHelper.prefs.getInt("app_theme", 0));
        // After recreation the controller hands back the current activity instance, whose theme id
        // is read through ReflectionHelpers by method name.
        SettingsActivity recreated = controller.get();
        assertEquals(R.style.AppThemeDark, (int) ReflectionHelpers.callInstanceMethod(recreated, "getThemeResId"));
    }

    @Test
    public void aConfirmedResetClearsPreferencesAndDataAndReturnsSettings() throws Exception {
        // commit writes both keys synchronously, so they are stored before the screen is built.
        PrefsHelper.prefs.edit().putInt("app_theme", 1).putLong("content_age", 604800000L).commit();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        rows(activity, R.id.rv_settings).findViewById(R.id.tv_maintenance_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A confirmed reset finishes the screen with RESULT_OK and names SETTINGS as the reset
        // source in the result intent.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(ResetSource.SETTINGS, shadowOf(activity).getResultIntent().getSerializableExtra("MainActivityResetSourceKey"));
        // Both seeded keys must be gone, not just set back to defaults.
        assertFalse(PrefsHelper.prefs.contains("app_theme"));
        assertFalse(PrefsHelper.prefs.contains("content_age"));
        // Polls until the source table is empty instead of checking it once.
        Backend.await(() -> new NewsAppHelper().getDatabase().sourceDao().getAll().isEmpty());
    }

    @Test
    public void theContactScreenListsTheStandInPublishers() {
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        RecyclerView list = rows(activity, R.id.rv_contact);
        // The contact list holds five publishers, the first being Agência Kwanza.
        assertEquals(5, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_publisher_name);
        assertEquals("Agência Kwanza", name.getText().toString());
    }

    @Test
    public void deleteAccountRemovesTheUserAtTheStandInAndResetsTheApp() throws Exception {
        // Invokes AuthRequestFunction with kind 5 and casts the result to DataAuthRequest to get
        // the userName that should later vanish from server.users.
        DataAuthRequest user = (DataAuthRequest) new AuthRequestFunction(5, AuthRequestProvider.INSTANCE).invoke();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        rows(settings, R.id.rv_settings).findViewById(R.id.tv_maintenance_delete_data).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Settings only records the start of DeleteActivity; Robolectric does not launch it, so
        // the test builds it from that same intent.
        Intent delete = shadowOf(settings).getNextStartedActivity();
        assertEquals(DeleteActivity.class.getName(), delete.getComponent().getClassName());
        DeleteActivity activity = Robolectric.buildActivity(DeleteActivity.class, delete).setup().get();
        Intent[] reset = new Intent[1];
        // The one-element array carries the intent out of the lambda, which needs an effectively
        // final local; polling waits for the delete screen to start its next screen.
        Backend.await(() -> (reset[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertFalse(server.users.containsKey(user.userName));
        assertEquals(ResetActivity.class.getName(), reset[0].getComponent().getClassName());
        // The reset screen is asked for a COMPLETE reset under ResetTypeKey.
        assertEquals(ResetType.COMPLETE, reset[0].getSerializableExtra("ResetTypeKey"));
    }

    @Test
    public void aRefusedDeleteSaysTheAccountWasNotDeleted() throws Exception {
        // Removing the current user from server.users before the delete screen opens makes its
        // delete request fail.
        server.users.remove(((DataAuthRequest) new AuthRequestFunction(5, AuthRequestProvider.INSTANCE).invoke()).userName);
        DeleteActivity activity = Robolectric.buildActivity(DeleteActivity.class).setup().get();
        // The error dialog shows up only after the request fails, so the test polls for it.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.settings_maintenance_delete_data_error), message.getText().toString());
    }
}

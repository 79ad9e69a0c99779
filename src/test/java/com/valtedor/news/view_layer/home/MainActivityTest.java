/*
 * Drives MainActivity against the test backend: the home list with its menu section (index 0) and
 * sources section (index 1), hiding a menu item, deep links from notification extras, the reset
 * requested from settings, the retry popup after a fetch error, the no-internet dialog and the
 * review prompt. Loading is asynchronous, so tests wait on a section's row count, a dialog or a
 * started activity.
 */
package com.valtedor.news.view_layer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valtedor.news.view_layer.home.activities.MainActivity;
import com.valtedor.news.view_layer.reset.ResetActivity;
import com.valtedor.news.view_layer.settings.activities.SettingsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.base.NewsArticle;
import app.base.NewsType;
import app.headlines2.HeadlinesListActivity;
import entities.MainMenuItem;
import events.MainMenuItemClickEvent;
import events.HomeItemClickEvent;
import newsapp.helper.NewsAppHelper;
import nl.sentongo.angola.R;
import prefs.PrefsHelper;
import resetmodel.ResetType;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh backend, and most then sign up before launching the activity.
        Backend.start();
    }

    /**
     * Measures and lays out the home RecyclerView at 1080 by 1920 so it has a size to bind into.
     * It then returns the items of the given section from the adapter.
     */
    private static List rows(MainActivity activity, int section) {
        RecyclerView sections = activity.findViewById(R.id.rv_main);
        sections.measure(0, 0);
        sections.layout(0, 0, 1080, 1920);
        return activity.sectionAdapter.sections.get(section).items;
    }

    /**
     * Signs up and builds the activity through setup, which creates, starts and resumes it. It
     * then waits until the sources section holds all 5 sources.
     */
    private static MainActivity loaded() throws Exception {
        Backend.signUp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> rows(activity, 1).size() == 5);
        return activity;
    }

    @Test
    public void listsTheStandInSourcesAndTheVisibleMenu() throws Exception {
        MainActivity activity = loaded();
        // All 16 menu items are shown by default.
        assertEquals(16, rows(activity, 0).size());
    }

    @Test
    public void editDialogOkHidesAMenuItem() throws Exception {
        MainActivity activity = loaded();
        // Posting the event opens the menu edit dialog. Clicking the first row and then OK hides
        // one item, so the section drops from 16 to 15 rows.
        EventBus.getDefault().post(new HomeItemClickEvent(HomeItemClickEvent.Section.MENU));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> rows(activity, 0).size() == 15);
    }

    @Test
    public void menuDeepLinkOpensThatHeadlinesScreen() throws Exception {
        Backend.signUp();
        Intent link = new Intent().putExtra("NotificationIntentKey", "Menu").putExtra("NotificationIntentDestinationKey", "SPORTS");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // The headlines screen is started during setup, so it is already queued without a wait.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HeadlinesListActivity.class.getName(), started.getComponent().getClassName());
        NewsArticle article = started.getParcelableExtra("ViewContextKey");
        assertEquals(NewsType.LocalInterNews, article.type);
        // The destination SPORTS arrives on the article as the lowercase link "sports".
        assertEquals("sports", article.link);
        // The extras are removed once handled.
        assertEquals(null, activity.getIntent().getStringExtra("NotificationIntentKey"));
    }

    @Test
    public void sourceDeepLinkOpensThatSourceOnce() throws Exception {
        Backend.loadSources();
        Intent link = new Intent().putExtra("NotificationIntentKey", "Source").putExtra("NotificationIntentDestinationKey", "jornal-luanda");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent[] started = new Intent[1];
        // This start comes later than setup, so the test waits for it.
        Backend.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        NewsArticle article = started[0].getParcelableExtra("ViewContextKey");
        assertEquals(NewsType.LocalSourceNews, article.type);
        // The source id from the link is carried in the article's date field.
        assertEquals("jornal-luanda", article.date);
        // A later change of the sources table opens nothing.
        new NewsAppHelper().getDatabase().sourceDao().setFeatured("jornal-luanda", false);
        // Unfeaturing the source drops the sources section to 4 rows. Waiting for that makes sure
        // the change has reached the activity before checking that no second screen started.
        Backend.await(() -> rows(activity, 1).size() == 4);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSettingsResetStartsOnlyTheCompleteReset() throws Exception {
        Backend.signUp();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = home.get();
        Backend.await(() -> rows(activity, 1).size() == 5);
        // The settings item starts SettingsActivity. Its intent is reused to build that screen and
        // later to return its result.
        EventBus.getDefault().post(new MainMenuItemClickEvent(new MainMenuItem("settings", 15, 0, "settings", true)));
        Intent settingsIntent = shadowOf(activity).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        RecyclerView list = settings.findViewById(R.id.rv_settings);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The reset row exists only once the list is laid out, which is why the list is measured
        // and laid out first.
        list.findViewById(R.id.tv_maintenance_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper by the confirmation, so the settings result is
        // set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Home goes through pause, stop and restart, as when returning from another screen, before
        // the result is handed back.
        home.pause().stop().restart();
        shadowOf(activity).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        Intent reset = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResetActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(ResetType.COMPLETE, reset.getSerializableExtra("ResetTypeKey"));
        // Exactly one screen was started: the complete reset.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fetchErrorShowsTheRetryPopupAndTryAgainFetchesAgain() throws Exception {
        // Consent is given but no user is signed up yet, so the backend refuses the token.
        PrefsHelper.prefs.edit().putBoolean("consent_ads_cookies_new_app", true).commit();
        // With consent stored, launch goes on to the fetch, and the refused token brings up the
        // retry popup.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        // A window token shows the popup is attached to a window.
        assertNotNull(popup.getWindow().getAttributes().token);
        assertTrue(FirebaseAnalytics.getInstance(activity).events.contains("ServerErrorPopup_MainActivity"));
        Backend.signUp();
        // Try again fetches once more, and the fetch now succeeds because a user has signed up.
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> rows(activity, 1).size() == 5);
        assertTrue(FirebaseAnalytics.getInstance(activity).events.contains("ServerErrorPopup_MainActivity_TryAgain"));
    }

    @Test
    public void offlineTheNoInternetDialogShowsOverTheScreen() throws Exception {
        Backend.signUp();
        // With no active network at launch, the activity takes its offline path.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.error_internet_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNotNull(dialog.getWindow().getAttributes().token);
    }

    @Test
    public void reviewPromptShowsOnThe31stStart() throws Exception {
        Backend.signUp();
        // With 29 starts counted, this launch is the 30th and the next is the 31st.
        PrefsHelper.prefs.edit().putInt("review_delay_count", 29).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Either no dialog appeared or the latest dialog has no review button.
        assertEquals(null, ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.cv_review_yes));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog review = ShadowDialog.getLatestDialog();
        assertNotNull(review.findViewById(R.id.cv_review_yes));
        review.findViewById(R.id.cv_review_yes).performClick();
        assertTrue(PrefsHelper.prefs.getBoolean("app_review_done", false));
        // The view intent is started from the application context, so it is read there rather than
        // from the activity.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
    }
}

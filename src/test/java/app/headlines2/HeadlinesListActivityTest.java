/*
 * Drives HeadlinesListActivity against a test backend loaded with sources: the local and
 * per-source lists, opening a headline, the edit dialog and its errors, observer counts across a
 * restart, fetch errors with retry, the offline case and when the ad shows. Each test opens the
 * activity with a NewsArticle extra and polls with Backend.await until the screen reaches an
 * expected state.
 */
package app.headlines2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleRegistry;
import androidx.sqlite.db.SimpleSQLiteQuery;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.valtedor.news.data_layer.api.NewsRepository;

import app.base.NewsArticle;
import app.base.NewsType;
import app.headlines.HeadlineAdapter;
import headlines.HeadlineDetailsFragment;
import headlines.HeadlinesFragment;
import model.ArticleLink;
import newsapp.helper.NewsAppHelper;
import nl.sentongo.angola.R;
import prefs.PrefsHelper;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class HeadlinesListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a running backend with the sources already loaded.
        Backend.start();
        Backend.loadSources();
    }

    private static HeadlinesListActivity open(NewsArticle article) {
        // The activity reads the article it shows from this extra key.
        Intent intent = new Intent().putExtra("ViewContextKey", article);
        return Robolectric.buildActivity(HeadlinesListActivity.class, intent).setup().get();
    }

    private static HeadlineAdapter adapter(HeadlinesListActivity activity) {
        // The fragment is found by its tag; the list is measured and laid out by hand so the
        // adapter binds rows and view holders can be found.
        HeadlinesFragment fragment = (HeadlinesFragment) activity.getSupportFragmentManager().findFragmentByTag("Headlines_List_Fragment_Major");
        RecyclerView list = fragment.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The adapter is null until the fragment sets it, which is why every wait checks for null
        // first.
        return (HeadlineAdapter) list.getAdapter();
    }

    @Test
    public void localNewsListsTheFeaturedSourcesHeadlines() throws Exception {
        HeadlinesListActivity activity = open(new NewsArticle(NewsType.LocalNews, "Local", "general", "LocalNewsButton", null, null, null, 224));
        // The local list settles at six headlines, each from country ao.
        Backend.await(() -> adapter(activity) != null && adapter(activity).getItemCount() == 6);
        for (Object headline : adapter(activity).getHeadlines()) {
            assertEquals("ao", ((ArticleLink) headline).getCountryId());
        }
        // Once the list is loaded, the progress bar is gone.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void aSourceListIsGroupedByCategoryAndAHeadlineOpensItsDetails() throws Exception {
        HeadlinesListActivity activity = open(new NewsArticle(NewsType.LocalSourceNews, "Jornal Luanda", null, null, "jornal-luanda", null, null, 80));
        // Three category headers, five headlines of the last three days and three spacers.
        Backend.await(() -> adapter(activity) != null && adapter(activity).getItemCount() == 11);
        RecyclerView list = activity.findViewById(R.id.rv_headlines);
        // Position 1 is expected to be a headline row, since a click there opens the details.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Backend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("Headlines_Details_Fragment") != null);
        HeadlineDetailsFragment details = (HeadlineDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("Headlines_Details_Fragment");
        // The details title starts with the source's name.
        assertTrue(details.headline.getHeadlineTitle().startsWith("Jornal Luanda"));
    }

    @Test
    public void editDialogOkStoresTheFlagsAndFetchesAgain() throws Exception {
        HeadlinesListActivity activity = open(new NewsArticle(NewsType.LocalNews, "Local", "general", "LocalNewsButton", null, null, null, 224));
        Backend.await(() -> adapter(activity) != null && adapter(activity).getItemCount() == 6);
        // The menu action opens a dialog whose window has a token, so it is attached; its edit
        // button then opens the source list.
        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.action_menu, 0);
        assertNotNull(ShadowDialog.getLatestDialog().getWindow().getAttributes().token);
        ShadowDialog.getLatestDialog().findViewById(R.id.action_edit).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView sources = edit.getListView();
        // Unchecks the first local source.
        sources.performItemClick(sources.getAdapter().getView(0, null, sources), 0, 0);
        // Confirming stores the change and fetches again; the list drops from six headlines to
        // four.
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> adapter(activity).getItemCount() == 4);
        // Two general categories for ao remain featured after the uncheck.
        assertEquals(2, new NewsAppHelper().getDatabase().query(new SimpleSQLiteQuery(
                "SELECT * FROM category_table WHERE countryId='ao' AND contentType='general' AND featuredInternational=1")).getCount());
    }

    @Test
    public void confirmingNothingCheckedShowsTheSelectionErrorOverTheScreen() throws Exception {
        // The local list's dialog lists sources, a source's dialog lists its categories.
        for (NewsArticle article : new NewsArticle[]{
                new NewsArticle(NewsType.LocalNews, "Local", "general", "LocalNewsButton", null, null, null, 224),
                new NewsArticle(NewsType.LocalSourceNews, "Jornal Luanda", null, null, "jornal-luanda", null, null, 80)}) {
            HeadlinesListActivity activity = open(article);
            // Either list only needs some rows before the menu is used.
            Backend.await(() -> adapter(activity) != null && adapter(activity).getItemCount() > 0);
            shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.action_menu, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.action_edit).performClick();
            AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView rows = edit.getListView();
            // Every checked row is clicked, so none is left checked before confirming.
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                View row = rows.getAdapter().getView(i, null, rows);
                if (rows.isItemChecked(i)) {
                    rows.performItemClick(row, i, i);
                }
            }
            edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The error dialog replaces the edit dialog as the latest one.
            Backend.await(() -> ShadowDialog.getLatestDialog() != edit);
            AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
            // The error shows the selection message and is attached to a window.
            assertEquals(activity.getString(R.string.error_selection_message), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
            assertNotNull(error.getWindow().getAttributes().token);
        }
    }

    @Test
    public void returningToTheListAddsNoFurtherObservers() throws Exception {
        Intent intent = new Intent().putExtra("ViewContextKey", new NewsArticle(NewsType.LocalNews, "Local", "general", "LocalNewsButton", null, null, null, 224));
        // A controller is kept so the same activity can be paused and resumed.
        ActivityController<HeadlinesListActivity> controller = Robolectric.buildActivity(HeadlinesListActivity.class, intent).setup();
        Backend.await(() -> adapter(controller.get()) != null && adapter(controller.get()).getItemCount() == 6);
        HeadlinesFragment fragment = (HeadlinesFragment) controller.get().getSupportFragmentManager().findFragmentByTag("Headlines_List_Fragment_Major");
        // The fragment's view lifecycle counts its observers before and after the cycle.
        LifecycleRegistry view = (LifecycleRegistry) fragment.getViewLifecycleOwner().getLifecycle();
        int observers = view.getObserverCount();
        // A full background-and-return cycle; the count must not grow, so returning adds no
        // observer.
        controller.pause().stop().restart().resume();
        // The list must settle again before the observers are counted.
        Backend.await(() -> adapter(controller.get()).getItemCount() == 6);
        assertEquals(observers, view.getObserverCount());
    }

    @Test
    public void aFetchErrorShowsThePopupAndRetryFetchesAgain() throws Exception {
        // Another user's token is refused.
        PrefsHelper.prefs.edit().putString("user_auth_code_v", PrefsHelper.prefs.getString("user_id_v", "")).commit();
        HeadlinesListActivity activity = open(new NewsArticle(NewsType.LocalNews, "Local", "general", "LocalNewsButton", null, null, null, 224));
        // The refused token makes the fetch fail, so an alert appears.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(popup.getWindow().getAttributes().token);
        // Signing up gives a valid token before retry is pressed; the list then reaches six.
        Backend.signUp();
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> adapter(activity).getItemCount() == 6);
    }

    @Test
    public void offlineAnEmptyListShowsNoInternet() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the backend reports the connection error.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HeadlinesListActivity activity = open(new NewsArticle(NewsType.LocalNews, "Local", "general", "LocalNewsButton", null, null, null, 224));
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.error_internet_message), message.getText().toString());
        assertNotNull(ShadowDialog.getLatestDialog().getWindow().getAttributes().token);
        // The internet message is shown on an attached dialog, and the list stays empty.
        assertEquals(0, adapter(activity).getItemCount());
    }

    @Test
    public void theAdStaysHiddenForANonAdSenseSource() throws Exception {
        boolean[] done = new boolean[1];
        // The list of sources without ads is fetched first, so the activity can decide whether to
        // show the ad.
        NewsRepository.INSTANCE.fetchSourcesNonAdSense(ids -> done[0] = true);
        Backend.await(() -> done[0]);
        HeadlinesListActivity hidden = open(new NewsArticle(NewsType.LocalSourceNews, "Novo Diário", null, null, "novo-diario", null, null, 80));
        // Waits until the ad has either been requested or hidden, then expects it hidden with no
        // requests.
        Backend.await(() -> hidden.adRequested || hidden.adView.getVisibility() == View.GONE);
        assertEquals(View.GONE, hidden.adView.getVisibility());
        assertTrue(hidden.adView.requests.isEmpty());
        HeadlinesListActivity shown = open(new NewsArticle(NewsType.LocalSourceNews, "Jornal Luanda", null, null, "jornal-luanda", null, null, 80));
        // A source not in that list requests an ad and shows the view.
        Backend.await(() -> !shown.adView.requests.isEmpty());
        assertEquals(View.VISIBLE, shown.adView.getVisibility());
    }
}

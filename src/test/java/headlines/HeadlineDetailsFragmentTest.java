/*
 * Opens the headlines list for one local source, taps a headline and checks the details fragment.
 * It checks title, publisher, web content, publisher card, bookmarking, reading online and
 * sharing. setUp builds HeadlinesListActivity from an intent carrying a NewsArticle under
 * ViewContextKey and waits for 11 list items. It then clicks the item at position 1 and waits
 * until the fragment tagged Headlines_Details_Fragment has a view. Tests that start another app
 * first register a matching ResolveInfo with the shadow package manager, so the intent has an
 * activity to resolve to.
 */
package headlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.NewsArticle;
import app.base.NewsType;
import app.headlines.HeadlineAdapter;
import app.headlines2.HeadlinesListActivity;
import nl.sentongo.angola.R;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class HeadlineDetailsFragmentTest {

    private HeadlinesListActivity activity;
    private HeadlineDetailsFragment details;

    /**
     * The NewsArticle under ViewContextKey picks which headlines the list screen loads.
     */
    private static HeadlinesListActivity open(NewsArticle article) {
        return Robolectric.buildActivity(HeadlinesListActivity.class, new Intent().putExtra("ViewContextKey", article)).setup().get();
    }

    /**
     * Finds the list fragment by its tag and lays out its RecyclerView so view holders exist;
     * since it runs inside await lambdas, every poll measures and lays out again.
     */
    private static RecyclerView list(HeadlinesListActivity activity) {
        HeadlinesFragment fragment = (HeadlinesFragment) activity.getSupportFragmentManager().findFragmentByTag("Headlines_List_Fragment_Major");
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        return fragment.recyclerView;
    }

    /** Opens the newest Jornal Luanda headline. */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.loadSources();
        activity = open(new NewsArticle(NewsType.LocalSourceNews, "Jornal Luanda", null, null, "jornal-luanda", null, null, 80));
        // Waits for the adapter to exist and hold exactly 11 items before any row is clicked.
        Backend.await(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == 11);
        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waits for both the fragment and its view, as the fragment can be added before its view
        // is created.
        Backend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("Headlines_Details_Fragment") != null
                && ((HeadlineDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("Headlines_Details_Fragment")).getView() != null);
        details = (HeadlineDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("Headlines_Details_Fragment");
    }

    @Test
    public void showsTitlePublisherContentAndThePublisherCard() throws Exception {
        View view = details.getView();
        assertEquals(details.headline.getHeadlineTitle(), ((TextView) view.findViewById(R.id.tv_headline_detail_title)).getText().toString());
        assertEquals("Published by Jornal Luanda", ((TextView) view.findViewById(R.id.tv_headline_detail_publisher)).getText().toString());
        WebView web = view.findViewById(R.id.webView_detail_headline);
        // The WebView content is read from the shadow's last loadDataWithBaseURL call.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Jornal Luanda reports"));
        // The publisher card is polled until it turns visible, after which its website line is
        // checked.
        Backend.await(() -> view.findViewById(R.id.cv_publisher_contact_details).getVisibility() == View.VISIBLE);
        assertEquals("Website: https://jornal-luanda.example.org", ((TextView) view.findViewById(R.id.tv_publisher_detail_website)).getText().toString());
    }

    @Test
    public void bookmarkStoresTheFlagAndTheHeadlineListsUnderBookmarks() throws Exception {
        // Presses the bookmark item in the activity's options menu through the shadow.
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        assertTrue(details.headline.isHeadlineBookmarked());
        // A second list screen for BookmarkedNews must hold exactly one item, the headline just
        // bookmarked.
        HeadlinesListActivity bookmarks = open(new NewsArticle(NewsType.BookmarkedNews, "Bookmarks", "bookmarks", "BookmarksButton", null, null, null, 224));
        Backend.await(() -> list(bookmarks).getAdapter() != null && list(bookmarks).getAdapter().getItemCount() == 1);
        // Compares ids after casting the adapter's first headline to model.ArticleLink.
        assertEquals(details.headline.getHeadlineId(), ((model.ArticleLink) ((HeadlineAdapter) list(bookmarks).getAdapter()).getHeadlines().get(0)).getId());
    }

    @Test
    public void readOnlineTellsTheHeadlinesScreenAndOpensTheLink() {
        String link = details.headline.getHeadlineLink();
        // Registers a browser activity for ACTION_VIEW on the headline's link so the view intent
        // can be resolved.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "web.browser";
        browser.activityInfo.name = "web.browser.Open";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        details.getView().findViewById(R.id.cv_headline_detail_online).performClick();
        // Reading online sets the activity's readMoreClicked flag and logs a ReadMore analytics
        // event before opening the link.
        assertTrue(activity.readMoreClicked);
        assertTrue(FirebaseAnalytics.getInstance(activity).events.contains("ReadMore"));
        // The started intent is read from the application's shadow and carries the link as its
        // data.
        assertEquals(link, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareStartsAChooserWithTitleBlankLineAndLink() {
        // Registers a handler for plain-text ACTION_SEND so the share intent can be resolved.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "mail.app.Send";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        details.getView().findViewById(R.id.cv_headline_detail_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser wraps the send intent in EXTRA_INTENT; its text is the title, a blank line,
        // then the link.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(details.headline.getHeadlineTitle() + "\n\n" + details.headline.getHeadlineLink(), shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}

/*
 * Shows one headline taken from the fragment arguments. onAttach reads the parcelable headline and
 * may set the action-bar title, which must happen before onViewCreated reads the same field.
 * onViewCreated fills the title, publisher and relative date, wires the share and online cards,
 * configures the WebView, and loads the headline HTML, injecting dark CSS when the theme
 * preference is 1. onStart depends on publisherCard having been found in onViewCreated, and it
 * launches an IO task for that card. The bookmark menu item flips the headline's flag, writes it
 * through the DAO's shared statement inside a transaction, and swaps the icon.
 */
package headlines;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.material.datepicker.l_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import nl.sentongo.angola.R;

import app.dialog.ClickDispatcher;
import app.AppContext;
import database.HeadlineDao;
import db.DatabaseExecutor;
import app.news.dialog.DialogShower;
import model.Headline;
import app.base.ShareContent;
import prefs.PrefsHelper;
import app.headlines2.HeadlinesActivity;
import kotlinx.coroutines.Dispatchers;
import text.StringUtils;

public final class HeadlineDetailsFragment extends Fragment {
    public static final int DEFAULT_FLAGS = 0;

    public FragmentActivity activity;
    public Headline headline;
    /**
     * Holds the HTML given to the WebView. It starts empty, is set from the headline in
     * onViewCreated, and may be rewritten there with cssStyle inserted.
     */
    public String headlineContent = "";
    public ActionBar actionBarDelegate;
    public CardView publisherCard;
    public HeadlineDetailsViewModel viewModel;
    public View mainLayout;
    public WebView webView;
    /**
     * Used only in dark theme, inserted right after the first occurrence of styleOpenTag. Content
     * without that tag is loaded unchanged.
     */
    public final String cssStyle = "body{background-color:#444444; color:#FFFFFF;} a:link{color:#3875E9;}";
    public final String styleOpenTag = "<style>";

    public HeadlineDetailsFragment() {
        // Turn on the options menu and refresh it when the fragment is already added and visible
        setHasOptionsMenu(true);
    }

    /**
     * A null item is ignored in both branches. Otherwise the filled drawable is used for
     * bookmarked and the outlined one for not bookmarked.
     */
    public static void setBookmarkIcon(MenuItem menuItem, boolean bookmarked) {
        if (bookmarked) {
            if (menuItem == null) {
                return;
            } else {
                menuItem.setIcon(AppCompatResources.getDrawable(AppContext.get(), R.drawable.sa_bookmark_36));
            }
        } else if (menuItem == null) {
            return;
        } else {
            menuItem.setIcon(AppCompatResources.getDrawable(AppContext.get(), R.drawable.sa_bookmark_border_36));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the bookmark item is handled. Returning false leaves other items unconsumed.
        if (menuItem.getItemId() != R.id.action_bookmark) {
            return false;
        }
        Headline current = this.headline;
        if (current != null) {
            // The flag is flipped on the in-memory headline first. That new value is both written
            // to the database and used for the icon.
            current.setHeadlineBookmarked(!current.isHeadlineBookmarked());
            HeadlineDetailsViewModel model = this.viewModel;
            if (model == null) {
                model = null;
            }
            String headlineId = current.getHeadlineId();
            // Stored as an integer. For example, toggling an unbookmarked headline binds 1 to
            // parameter 1 and the headline id to parameter 2.
            int headlineBookmarked = current.isHeadlineBookmarked() ? 1 : 0;
            // Store the new bookmark state in the database
            HeadlineDao dao = (HeadlineDao) model.repository.headlineDao;
            Object database = dao.database;
            ((RoomDatabase) database).assertNotSuspendingTransaction();
            SharedSQLiteStatement sharedStatement = dao.bookmarkStatement;
            SupportSQLiteStatement statement = sharedStatement.acquire();
            statement.bindLong(1, headlineBookmarked);
            statement.bindString(2, headlineId);
            // The outer finally returns the shared statement even if the update or the transaction
            // throws. The inner finally always ends the transaction, which commits only if
            // setTransactionSuccessful was reached.
            try {
                ((RoomDatabase) database).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((RoomDatabase) database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) database).endTransaction();
                }
            } finally {
                sharedStatement.release(statement);
            }
            setBookmarkIcon(menuItem, current.isHeadlineBookmarked());
        }
        // Also returns true when no headline is loaded, so the click is consumed with no change.
        return true;
    }

    public final void G() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = requireActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.headline = (Headline) bundle.getParcelable("DetailHeadlineKey");
            this.actionBarDelegate = ((AppCompatActivity) this.activity).getSupportActionBar();
            Headline current = this.headline;
            // The title is set to the source name when no headline was passed or the headline is
            // not in dual-pane view. In dual-pane view the action-bar title is left untouched.
            if (current == null || !current.isDualPaneView()) {
                ActionBar actionBarHost = this.actionBarDelegate;
                if (actionBarHost != null) {
                    Headline titleSource = this.headline;
                    String headlineSourceName = titleSource != null ? titleSource.getHeadlineSourceName() : null;
                    actionBarHost.setTitle(headlineSourceName);
                    return;
                }
                return;
            }
            return;
        }
        // Without an argument bundle nothing can be shown, so attaching fails with an exception
        // naming the fragment.
        throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        DialogShower.prepareMenu(menu);
        menuInflater.inflate(R.menu.actionbar_menu_bookmark, menu);
        MenuItem bookmarkItem = menu.findItem(R.id.action_bookmark);
        Headline current = this.headline;
        // With no headline, the outlined icon is shown.
        setBookmarkIcon(bookmarkItem, current != null ? current.isHeadlineBookmarked() : false);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_headlines_details, viewGroup, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this fragment, so the view model belongs to this fragment
        // rather than to the activity.
        this.viewModel = new ViewModelProvider(this).get(HeadlineDetailsViewModel.class);
    }

    @Override
    public final void onPause() {
        // Only when the WebView exists, transient audio focus is requested on the music stream (3
        // is STREAM_MUSIC, 2 is AUDIOFOCUS_GAIN_TRANSIENT). Other focus holders then receive a
        // focus-loss callback.
        if (this.webView != null) {
            FragmentActivity hostActivity = this.activity;
            ((AudioManager) (hostActivity != null ? hostActivity.getSystemService("audio") : null)).requestAudioFocus(new AudioFocusListener(), 3, 2);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Each resume registers this fragment as the host's detailsFragment and then asks the host
        // to update ad visibility. The casts require the host to be a HeadlinesActivity.
        super.onResume();
        ((HeadlinesActivity) this.activity).detailsFragment = this;
        ((HeadlinesActivity) this.activity).updateAdVisibility();
    }

    @Override
    public final void onStart() {
        super.onStart();
        FirebaseAnalytics firebaseAnalytics = ((HeadlinesActivity) this.activity).analytics;
        if (firebaseAnalytics == null) {
            firebaseAnalytics = null;
        }
        firebaseAnalytics.a((Bundle) null, "HeadlineDetails");
        // publisherCard is only assigned in onViewCreated, so the publisher task is launched only
        // once the view exists. The task runs in a scope on the IO dispatcher.
        CardView cardView = this.publisherCard;
        if (cardView != null) {
            DatabaseExecutor.launch(StringUtils.createScope(Dispatchers.getIO()), new PublisherDetailsTask(this, cardView, null));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view_headline_detail);
        this.webView = (WebView) view.findViewById(R.id.webView_detail_headline);
        TextView titleView = (TextView) view.findViewById(R.id.tv_headline_detail_title);
        Headline current = this.headline;
        titleView.setText(current != null ? current.getHeadlineTitle() : null);
        TextView publisherView = (TextView) view.findViewById(R.id.tv_headline_detail_publisher);
        Headline publisherSource = this.headline;
        if (publisherSource != null) {
            String headlineSourceName = publisherSource.getHeadlineSourceName();
            if (headlineSourceName != null) {
                // The publisher line is set only when a source name exists, formatted into the
                // publisher string resource.
                publisherView.setText(String.format(AppContext.getResources().getString(R.string.publisher), Arrays.copyOf(new Object[]{headlineSourceName}, 1)));
            }
        }
        TextView dateView = (TextView) view.findViewById(R.id.tv_headline_detail_date);
        Headline dateSource = this.headline;
        if (dateSource != null) {
            // The minimum resolution is one minute (60000 ms), so spans shorter than a minute are
            // not reported in seconds.
            dateView.setText((String) DateUtils.getRelativeTimeSpanString(dateSource.getHeadlineDate(), System.currentTimeMillis(), 60000));
        }
        this.publisherCard = (CardView) view.findViewById(R.id.cv_publisher_contact_details);
        Headline contentSource = this.headline;
        String str = "";
        String content;
        // A missing headline or missing content falls back to an empty page. This keeps
        // headlineContent non-null for the indexOf call below.
        if (contentSource == null || (content = contentSource.getHeadlineContent()) == null) {
            content = "";
        }
        this.headlineContent = content;
        this.mainLayout = view.findViewById(R.id.rl_main);
        CardView cardView = (CardView) view.findViewById(R.id.cv_headline_detail_share);
        Headline linkSource = this.headline;
        // The share card gets a listener only when a link exists. The title defaults to empty, so
        // a linked headline with no title shares the pair ("", link).
        if (linkSource != null) {
            String headlineLink = linkSource.getHeadlineLink();
            if (headlineLink != null) {
                Headline titleSource = this.headline;
                if (titleSource != null) {
                    String headlineTitle = titleSource.getHeadlineTitle();
                    if (headlineTitle != null) {
                        str = headlineTitle;
                    }
                }
                cardView.setOnClickListener(new ClickDispatcher((Object) this, 4, (Object) new ShareContent(str, headlineLink)));
            }
        }
        ((CardView) view.findViewById(R.id.cv_headline_detail_online)).setOnClickListener(new l_2(5, this));
        // The chrome client gets the host activity plus a callback bound to this fragment.
        ChromeClientCallback chromeClientCallback = new ChromeClientCallback(this);
        this.webView.setWebViewClient(new WebViewClient());
        WebView chromeTarget = this.webView;
        FragmentActivity hostActivity = this.activity;
        chromeTarget.setWebChromeClient(new HeadlineChromeClient(hostActivity, chromeClientCallback));
        WebView settingsTarget = this.webView;
        if (!(settingsTarget == null || settingsTarget.getSettings() == null)) {
            WebSettings settings = this.webView.getSettings();
            // Scripts in the article HTML may run, while file and content URL access are turned
            // off for the page.
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(false);
            settings.setAllowContentAccess(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            // Cache mode 2 is LOAD_NO_CACHE, so page resources are fetched from the network
            // instead of the cache.
            settings.setCacheMode(2);
            settings.setDefaultTextEncodingName("UTF-8");
        }
        // Dark theme: insert the CSS right after the opening style tag
        if (PrefsHelper.getTheme() == 1) {
            String html = this.headlineContent;
            String openTag = this.styleOpenTag;
            // Only the first style tag is touched. For example, '<style>p{}</style>' becomes
            // '<style>' + cssStyle + 'p{}</style>', so the page's own later rules come after the
            // injected ones.
            int tagIndex = html.indexOf(openTag);
            if (tagIndex >= 0) {
                int length = tagIndex + openTag.length();
                String head = html.substring(0, length);
                String rest = html.substring(length);
                this.headlineContent = head + this.cssStyle + rest;
            }
        }
        WebView contentTarget = this.webView;
        if (contentTarget != null) {
            // Both the base URL and the history URL are null, so relative links in the content
            // have no page base to resolve against.
            contentTarget.loadDataWithBaseURL((String) null, this.headlineContent, "text/html", "UTF-8", (String) null);
        }
    }
}

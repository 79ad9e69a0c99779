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
import androidx.fragment.app.t_2;
import androidx.fragment.app.u_2;

import com.google.android.material.datepicker.l_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import nl.sentongo.angola.R;

import app.dialog.ClickDispatcher;
import builders.StringBuilders;
import common.AppContext;
import compat.ActionBarHost;
import compat.CompatActivity;
import core.ViewCompat;
import data.HeadlineDao;
import data.ViewModelFactory;
import db.DatabaseExecutor;
import menus.MenuHelper;
import model.Headline;
import app.base.ShareContent;
import prefs.PrefsHelper;
import res.ResourceHelper;
import room.RoomDatabase;
import app.headlines2.HeadlinesActivity;
import sql.SharedStatement;
import sqlite.Statement;
import strings.ConfigHolder;
import text.TextSearch;
import threads.WorkDispatchers;
import util.StringUtils;
import widgets.ToolbarWrapper;

/**
 * Shows one headline passed in the arguments under "DetailHeadlineKey". Its HTML is rendered in a
 * WebView, and the options menu carries a bookmark toggle.
 */
public final class HeadlineDetailsFragment extends Fragment {
    public static final int DEFAULT_FLAGS = 0;

    public u_2 activity;
    public Headline headline;
    public String headlineContent = "";
    public ActionBarHost actionBarDelegate;
    public CardView publisherCard;
    public HeadlineDetailsViewModel viewModel;
    public View mainLayout;
    public WebView webView;
    /**
     * Applied only when the theme preference is 1, and only if the content already has a "<style>"
     * tag.
     */
    public final String cssStyle = "body{background-color:#444444; color:#FFFFFF;} a:link{color:#3875E9;}";
    public final String styleOpenTag = "<style>";

    public HeadlineDetailsFragment() {
        // Turn on the options menu and refresh it when the fragment is already added and visible
        if (!Y) {
            Y = true;
            t_2 host = P;
            if (host != null && H && !V) {
                ((CompatActivity) host.H).getDelegate().invalidateOptionsMenu();
            }
        }
    }

    /**
     * A null menu item is ignored. Bookmarked headlines get the filled icon and others the border
     * icon.
     */
    public static void setBookmarkIcon(MenuItem menuItem, boolean bookmarked) {
        if (bookmarked) {
            if (menuItem == null) {
                return;
            } else {
                menuItem.setIcon(ResourceHelper.getDrawable(AppContext.get(), R.drawable.sa_bookmark_36));
            }
        } else if (menuItem == null) {
            return;
        } else {
            menuItem.setIcon(ResourceHelper.getDrawable(AppContext.get(), R.drawable.sa_bookmark_border_36));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returning false leaves other menu items to the normal menu handling.
        if (menuItem.getItemId() != R.id.action_bookmark) {
            return false;
        }
        Headline current = this.headline;
        if (current != null) {
            // The in-memory flag is flipped first, and the database row and the icon below both
            // use the new value.
            current.setHeadlineBookmarked(!current.isHeadlineBookmarked());
            HeadlineDetailsViewModel model = this.viewModel;
            if (model == null) {
                model = null;
            }
            String headlineId = current.getHeadlineId();
            // The bookmark state is stored as the integer 1 or 0.
            int headlineBookmarked = current.isHeadlineBookmarked() ? 1 : 0;
            // Store the new bookmark state in the database
            HeadlineDao dao = (HeadlineDao) model.repository.headlineDao;
            Object database = dao.database;
            ((RoomDatabase) database).assertNotSuspendingTransaction();
            SharedStatement sharedStatement = (SharedStatement) dao.bookmarkStatement;
            Statement statement = sharedStatement.acquire();
            statement.bindLong(1, headlineBookmarked);
            statement.bindString(headlineId, 2);
            // The statement is released even if the update throws. Without
            // setTransactionSuccessful, endTransaction rolls the change back.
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
        // The bookmark item counts as handled even when no headline is set.
        return true;
    }

    @Override
    public final void G() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = j();
        Bundle bundle = this.C;
        if (bundle != null) {
            this.headline = (Headline) bundle.getParcelable("DetailHeadlineKey");
            this.actionBarDelegate = ((CompatActivity) this.activity).getActionBarHost();
            Headline current = this.headline;
            // In dual-pane mode the toolbar title is left alone. Otherwise it shows the source
            // name, which may be null.
            if (current == null || !current.isDualPaneView()) {
                ActionBarHost actionBarHost = this.actionBarDelegate;
                if (actionBarHost != null) {
                    Headline titleSource = this.headline;
                    String headlineSourceName = titleSource != null ? titleSource.getHeadlineSourceName() : null;
                    ToolbarWrapper toolbarWrapper = (ToolbarWrapper) actionBarHost.toolbarWrapper;
                    toolbarWrapper.titleSet = true;
                    toolbarWrapper.title = headlineSourceName;
                    // The title is stored either way, but the toolbar only shows it while bit 8 of
                    // displayOptions is set.
                    if ((toolbarWrapper.displayOptions & 8) != 0) {
                        Toolbar toolbar = toolbarWrapper.toolbar;
                        toolbar.setTitle(headlineSourceName);
                        if (toolbarWrapper.titleSet) {
                            ViewCompat.setAccessibilityPaneTitle(toolbar.getRootView(), headlineSourceName);
                        }
                    }
                    return;
                }
                return;
            }
            return;
        }
        // The fragment cannot work without arguments, so attaching without them fails fast.
        throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        MenuHelper.prepareMenu(menu);
        menuInflater.inflate(R.menu.actionbar_menu_bookmark, menu);
        MenuItem bookmarkItem = menu.findItem(R.id.action_bookmark);
        Headline current = this.headline;
        // A missing headline shows the unbookmarked icon.
        setBookmarkIcon(bookmarkItem, current != null ? current.isHeadlineBookmarked() : false);
    }

    @Override
    public final View z(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because the fragment framework adds the view to its container.
        return layoutInflater.inflate(R.layout.fragment_headlines_details, viewGroup, false);
    }

    @Override
    public final void u() {
        this.viewModel = (HeadlineDetailsViewModel) new ViewModelFactory(this).get(HeadlineDetailsViewModel.class);
        this.a0 = true;
    }

    @Override
    public final void F() {
        // Audio focus is requested only after the WebView exists. 3 is STREAM_MUSIC and 2 is
        // AUDIOFOCUS_GAIN_TRANSIENT.
        if (this.webView != null) {
            u_2 hostActivity = this.activity;
            ((AudioManager) (hostActivity != null ? hostActivity.getSystemService("audio") : null)).requestAudioFocus(new AudioFocusListener(), 3, 2);
        }
        this.a0 = true;
    }

    @Override
    public final void H() {
        this.a0 = true;
        ((HeadlinesActivity) this.activity).detailsFragment = this;
        ((HeadlinesActivity) this.activity).updateAdVisibility();
    }

    @Override
    public final void J() {
        this.a0 = true;
        FirebaseAnalytics firebaseAnalytics = ((HeadlinesActivity) this.activity).analytics;
        if (firebaseAnalytics == null) {
            firebaseAnalytics = null;
        }
        firebaseAnalytics.a((Bundle) null, "HeadlineDetails");
        CardView cardView = this.publisherCard;
        if (cardView != null) {
            // The publisher card is only found once the view is built, so this is skipped before
            // that. The lookup runs on the background dispatcher.
            DatabaseExecutor.launch(StringUtils.createScope(WorkDispatchers.background), new PublisherDetailsTask(this, cardView, null));
        }
    }

    @Override
    public final void L(View view) {
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view_headline_detail);
        this.webView = (WebView) view.findViewById(R.id.webView_detail_headline);
        TextView titleView = (TextView) view.findViewById(R.id.tv_headline_detail_title);
        Headline current = this.headline;
        titleView.setText(current != null ? current.getHeadlineTitle() : null);
        TextView publisherView = (TextView) view.findViewById(R.id.tv_headline_detail_publisher);
        Headline publisherSource = this.headline;
        if (publisherSource != null) {
            String headlineSourceName = publisherSource.getHeadlineSourceName();
            // With no source name, the publisher line keeps its layout default.
            if (headlineSourceName != null) {
                publisherView.setText(String.format(AppContext.getResources().getString(R.string.publisher), Arrays.copyOf(new Object[]{headlineSourceName}, 1)));
            }
        }
        TextView dateView = (TextView) view.findViewById(R.id.tv_headline_detail_date);
        Headline dateSource = this.headline;
        if (dateSource != null) {
            // Minimum resolution is 60000 ms, so the span is given in minutes or larger units,
            // never seconds.
            dateView.setText((String) DateUtils.getRelativeTimeSpanString(dateSource.getHeadlineDate(), System.currentTimeMillis(), 60000));
        }
        this.publisherCard = (CardView) view.findViewById(R.id.cv_publisher_contact_details);
        Headline contentSource = this.headline;
        String str = "";
        String content;
        // A missing headline or missing content becomes "", so the WebView always gets non-null
        // data.
        if (contentSource == null || (content = contentSource.getHeadlineContent()) == null) {
            content = "";
        }
        this.headlineContent = content;
        this.mainLayout = view.findViewById(R.id.rl_main);
        CardView cardView = (CardView) view.findViewById(R.id.cv_headline_detail_share);
        Headline linkSource = this.headline;
        if (linkSource != null) {
            String headlineLink = linkSource.getHeadlineLink();
            // Sharing is wired only when a link exists. The title falls back to "".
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
        ChromeClientCallback chromeClientCallback = new ChromeClientCallback(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        this.webView.setWebViewClient(new WebViewClient());
        WebView chromeTarget = this.webView;
        u_2 hostActivity = this.activity;
        chromeTarget.setWebChromeClient(new HeadlineChromeClient(hostActivity, chromeClientCallback));
        WebView settingsTarget = this.webView;
        if (!(settingsTarget == null || settingsTarget.getSettings() == null)) {
            WebSettings settings = this.webView.getSettings();
            // JavaScript runs in the content, but file and content URL access stay off. Cache mode
            // 2 is LOAD_NO_CACHE.
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(false);
            settings.setAllowContentAccess(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            settings.setCacheMode(2);
            settings.setDefaultTextEncodingName("UTF-8");
        }
        // Dark theme: insert the CSS right after the opening style tag
        if (PrefsHelper.getTheme() == 1) {
            String html = this.headlineContent;
            String openTag = this.styleOpenTag;
            int tagIndex = TextSearch.indexOf(html, openTag, 0, false, 6);
            // Content without the tag is loaded unchanged.
            if (tagIndex >= 0) {
                // For "<html><style>p{}", tagIndex is 6 and length is 6 + 7 = 13. That gives head
                // "<html><style>" and rest "p{}".
                int length = tagIndex + openTag.length();
                String head = html.substring(0, length);
                String rest = html.substring(length);
                this.headlineContent = ConfigHolder.appendAll(StringBuilders.from(head), this.cssStyle, rest);
            }
        }
        WebView contentTarget = this.webView;
        if (contentTarget != null) {
            // The null base URL means relative links in the content have no base to resolve
            // against. The encoding matches the WebView default set above.
            contentTarget.loadDataWithBaseURL((String) null, this.headlineContent, "text/html", "UTF-8", (String) null);
        }
    }
}

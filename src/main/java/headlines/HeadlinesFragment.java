/*
 * Shows one headline list, chosen by the NewsArticle in the fragment arguments, inside a
 * HeadlinesActivity host. onAttach reads that article and the host, onCreate obtains a
 * fragment-scoped AppComponents, and onCreateView builds the RecyclerView and a main-thread
 * Handler. onStart then picks a Room query or repository LiveData from the article type and
 * observes it for the view's lifetime. fetchHeadlines, showHeadlines and updateLocalSources start
 * a network fetch, bind a new adapter and decide ad loading. onResume and onPause register the
 * fragment with the activity and stop pending refresh and fetch work.
 */
package headlines;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.headlines.AdapterKind;
import app.headlines.HeadlineAdapter;

import com.valtedor.news.data_layer.api.NewsRepository;

import kotlin.collections.CollectionsKt;

import database.CategoryDao;
import database.CategoryDaoQuery;
import database.HeadlineDao;
import database.HeadlineDaoQuery;

import prefs.PrefsHelper;

import nl.sentongo.angola.R;

import app.base.NewsArticle;
import app.base.NewsType;


import app.news.dialog.DialogShower;

import app.headlines2.HeadlinesActivity;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class HeadlinesFragment extends Fragment {
    public CardView bookmarkCard;
    /**
     * Assigned in onCreateView; every method that touches it assumes the view already exists.
     */
    public RecyclerView recyclerView;
    /**
     * Set in onAttach and cast elsewhere to HeadlinesActivity and AppCompatActivity, so the host
     * must be a HeadlinesActivity.
     */
    public FragmentActivity host;
    /**
     * Scoped to this fragment by the ViewModelProvider in onCreate.
     */
    public AppComponents viewModel;
    /**
     * Created on the main looper in onCreateView; onPause removes refreshRunnable from it.
     */
    public Handler handler;
    public ActionBar actionBar;
    /**
     * Holds a value only when the host layout has a FrameLayout under the details container id;
     * otherwise it is null.
     */
    public FrameLayout detailsContainer;
    /**
     * Read from the arguments in onAttach and may be null; most methods then do nothing.
     */
    public NewsArticle newsParams;
    public List headlines = Collections.emptyList();
    public final ServerErrorDialogListener emptyCallback = new ServerErrorDialogListener(this);
    public final ServerErrorDialogListener progressCallback = new ServerErrorDialogListener(this);
    public final RefreshRunnable refreshRunnable = new RefreshRunnable(this);
    /**
     * Installed as the AppComponents errorListener in fetchHeadlines; the fetch callbacks reach
     * this fragment through that listener.
     */
    public final ServerErrorDialogListener fetchCallback = new ServerErrorDialogListener(this);
    // The view whose observers onStart has added; they stay until that view is destroyed.
    public LifecycleOwner observedView;

    public HeadlinesFragment() {
        // Requests an options menu for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Requires a non-null article. Local-source items join date and title with a hyphen, so date
     * "abc" and title "Daily" give "abc-Daily". Every other type uses imageUrl, with null turned
     * into the empty string.
     */
    public static String buildTitle(NewsArticle newsParams) {
        String title;
        if (newsParams.type == NewsType.LocalSourceNews) {
            title = newsParams.date + "-" + newsParams.title;
        } else {
            title = newsParams.imageUrl;
            if (title == null) {
                title = "";
            }
        }
        return title;
    }
    
    @Override
    public final void onDestroyView() {
        // Detaches the adapter from the view being destroyed; showHeadlines binds a new one on its
        // next call.
        super.onDestroyView();
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            recyclerView3 = null;
        }
        recyclerView3.setAdapter(null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = false;
        // Only this one item id is handled. It sends the host back through onBackPressed and
        // reports the item as consumed even when host is null.
        if (menuItem.getItemId() == 16908332) {
            ComponentActivity activity = this.host;
            if (activity != null) {
                activity.onBackPressed();
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public final void onPause() {
        super.onPause();
        android.os.Handler handlerVar = this.handler;
        if (handlerVar == null) {
            handlerVar = null;
        }
        // Drops any refreshRunnable still queued on the handler and cancels the repository's
        // headline fetch while the fragment is paused.
        handlerVar.removeCallbacks(this.refreshRunnable);
        NewsRepository newsRepository = NewsRepository.INSTANCE;
        newsRepository.cancelFetchHeadlines();
    }

    public final void G() {

    }

    @Override
    public final void onResume() {
        super.onResume();
        HeadlinesActivity headlinesActivity = (HeadlinesActivity) this.host;
        // fetchHeadlines checks the tag of this registered fragment before showing the progress
        // bar, so the most recently resumed fragment decides.
        headlinesActivity.detailsFragment = this;
        headlinesActivity.updateAdVisibility();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart runs each time the fragment is started, but the view's observers persist.
        // Returning early for the same view owner keeps each query observed once, while a new view
        // after onDestroyView has a new owner and gets fresh observers.
        if (observedView == getViewLifecycleOwner()) {
            return;
        }
        observedView = getViewLifecycleOwner();
        NewsArticle newsArticle = this.newsParams;
        if (newsArticle != null) {
            // Dispatch is by enum ordinal: 4 needs a non-empty date and author, 5 reads bookmarked
            // rows, and any other ordinal is matched again by NewsType below.
            int i = newsArticle.type.ordinal();
            AppComponents appComponents = null;
            if (i != 4) {
                if (i != 5) {
                    // Each observer on this path gets its own listener bound to this fragment,
                    // plus a FetchObserver mode from 0 to 3 that differs per type.
                    ServerErrorDialogListener fetchCallback = new ServerErrorDialogListener(this);
                    NewsArticle newsArticle2 = this.newsParams;
                    String link = newsArticle2.link;
                    if (newsArticle2.type == NewsType.LocalNews) {
                        AppComponents appComponents2 = this.viewModel;
                        if (appComponents2 == null) {
                            appComponents2 = null;
                        }
                        // Local news asks AppComponents for headlines by the article's country
                        // code and link.
                        appComponents2.headlinesLiveData(newsArticle2.countryCode, link).observe(getViewLifecycleOwner(), new FetchObserver(this, fetchCallback, 0));
                        return;
                    }
                    if (newsArticle2.type == NewsType.InterNews) {
                        AppComponents appComponents3 = this.viewModel;
                        if (appComponents3 == null) {
                            appComponents3 = null;
                        }
                        // International news uses the fixed key "inter" in place of a country
                        // code.
                        appComponents3.headlinesLiveData("inter", link).observe(getViewLifecycleOwner(), new FetchObserver(this, fetchCallback, 1));
                        return;
                    }
                    NewsType newsType = NewsType.LocalInterNews;
                    LiveData categoryNewsLiveData = null;
                    if (newsArticle2.type == newsType) {
                        AppComponents appComponents4 = this.viewModel;
                        if (appComponents4 == null) {
                            appComponents4 = null;
                        }
                        CategoryDao categoryDao = (CategoryDao) appComponents4.categoryRepository.dao;
                        // Returns source ids of categories featured internationally for this
                        // content type. createLiveData reruns the query whenever category_table
                        // changes, so the observer sees updates without a new fetch.
                        RoomSQLiteQuery d = RoomSQLiteQuery.acquire("SELECT sourceId from category_table WHERE contentType=? AND featuredInternational=1", 1);
                        d.bindString(1, link);
                        categoryNewsLiveData = categoryDao.database.getInvalidationTracker().createLiveData(new String[]{"category_table"}, new CategoryDaoQuery(categoryDao, d, 1));

                        LifecycleOwner s2 = getViewLifecycleOwner();

                        // CreateObserverForLocalInterNews
                        categoryNewsLiveData.observe(s2, new FetchObserver(this, fetchCallback, 2)); 
                        return;
                    } else if (newsArticle2.type != NewsType.LocalSourceNews) {
                        return;
                    }
                    AppComponents appComponents5 = this.viewModel;
                    if (appComponents5 == null) {
                        appComponents5 = null;
                    }
                    String date = newsArticle2.date;
                    CategoryDao categoryDao = (CategoryDao) appComponents5.categoryRepository.dao;
                    // The article's date field is bound as the sourceId, and only locally featured
                    // category ids are returned.
                    RoomSQLiteQuery v = RoomSQLiteQuery.acquire("SELECT category_id from category_table WHERE sourceId=? AND featuredLocal=1", 1);
                    v.bindString(1, date);
                    categoryNewsLiveData = categoryDao.database.getInvalidationTracker().createLiveData(new String[]{"category_table"}, new CategoryDaoQuery(categoryDao, v, 2));

                    // CreateObserverForLocalSourceNews
                    LifecycleOwner s3 = getViewLifecycleOwner();
                    categoryNewsLiveData.observe(s3, new FetchObserver(this, fetchCallback, 3)); 
                } else {
                    AppComponents appComponents6 = this.viewModel;
                    if (appComponents6 == null) {
                        appComponents6 = null;
                    }
                    HeadlineDao headlineDao = (HeadlineDao) appComponents6.headlineRepository.dao;

                    // No arguments are bound: every row whose isBookmarked is true is returned,
                    // newest localDate first.
                    RoomSQLiteQuery d3 = RoomSQLiteQuery.acquire("SELECT * FROM headlines_table WHERE isBookmarked ORDER BY localDate DESC", 0);

                    LiveData headlinesLiveData = headlineDao.database.getInvalidationTracker().createLiveData(new String[]{"headlines_table"}, new HeadlineDaoQuery(headlineDao, d3, 2));

                    LifecycleOwner s3 = getViewLifecycleOwner();

                    headlinesLiveData.observe(s3, new BookmarkObserver(this, 0));
                }
            } else {
                String date = this.newsParams.date;
                // Date and author must both be non-empty; otherwise nothing is observed and the
                // list stays as onCreateView left it.
                if (date == null || date.length() == 0) {
                    return;
                }

                String author = this.newsParams.author;
                if (author == null || author.length() == 0) {
                    return;
                }

                AppComponents appComponents3 = this.viewModel;
                if (appComponents3 != null) {
                    appComponents = appComponents3;
                }
                String author2 = this.newsParams.author;

                HeadlineDao headlineDao = (HeadlineDao) appComponents.headlineRepository.dao;
                // author is bound as the LIKE pattern exactly as given, so it acts as a pattern
                // only through wildcards it already contains. GROUP BY title keeps one row per
                // title.
                RoomSQLiteQuery authorRows = RoomSQLiteQuery.acquire("SELECT * FROM headlines_table WHERE categoryId LIKE ? GROUP BY title ORDER BY localDate DESC", 1);
                authorRows.bindString(1, author2);

                (headlineDao.database.getInvalidationTracker().createLiveData(new String[]{"headlines_table"}, new HeadlineDaoQuery(headlineDao, authorRows, 1))).observe(getViewLifecycleOwner(), new BookmarkObserver(this, 1));
            }
        }
    }

    /**
     * Starts a network fetch for the current article and passes list through to the repository.
     * Nothing happens when newsParams is null or the type is LocalSourceCategoryNews.
     */
    public final void fetchHeadlines(List list) {
        NewsArticle newsArticle = this.newsParams;
        if (newsArticle != null) {
            if (newsArticle.type != NewsType.LocalSourceCategoryNews) {
                HeadlinesActivity headlinesActivity = (HeadlinesActivity) this.host;
                Fragment fragment = headlinesActivity.detailsFragment;
                // The progress bar is made visible only when the fragment the activity registered
                // last in onResume carries the major-list tag.
                if ("Headlines_List_Fragment_Major".equals(fragment == null ? null : fragment.getTag())) {
                    View progressBar = headlinesActivity.progressBar;
                    (progressBar == null ? null : progressBar).setVisibility(0);
                }
                AppComponents appComponents = this.viewModel;
                if (appComponents == null) {
                    appComponents = null;
                }
                // Must come before the fetch, because the fetch callbacks read their fragment from
                // errorListener; this points them at this fragment.
                appComponents.errorListener = this.fetchCallback;
                NewsRepository.INSTANCE.fetchHeadlines(newsArticle, list, appComponents.fetchParams);
            }
        }
    }

    /**
     * Keeps only the given sources that also appear in the stored non_adsense_local_sources set.
     * adRequested is true only when none remain: list [A, B] with stored {B} leaves {B}, so it is
     * false, and an empty stored set leaves nothing, so it is true. loadAd runs in both cases.
     */
    public final void updateLocalSources(List list) {
        HeadlinesActivity headlinesActivity = (HeadlinesActivity) this.host;
        Iterable iterable = (Iterable) list;
        Iterable sources = (Iterable) CollectionsKt.toSet((Iterable) PrefsHelper.preferences.getStringSet("non_adsense_local_sources", Collections.emptySet()));
        LinkedHashSet set;
        if (iterable instanceof Collection) {
            // The LinkedHashSet drops duplicate entries of list and keeps their order.
            set = new LinkedHashSet<>((Collection) iterable);
        } else {
            set = new LinkedHashSet<>();
            CollectionsKt.toCollection(iterable, set);
        }
        set.retainAll(sources instanceof Collection ? (Collection) sources : (Collection) CollectionsKt.toSet(sources));
        headlinesActivity.adRequested = set.isEmpty();
        headlinesActivity.loadAd();
    }

    public final void showHeadlines(List papers) {
        NewsArticle newsType = this.newsParams;
        if (newsType != null) {
            RecyclerView adapter = this.recyclerView;
            if (adapter == null) {
                adapter = null;
            }

            FragmentActivity host = this.host;
            HeadlineAdapter headlineAdapter = null;
            // Ordinals 0, 1, 2 and 5 each get their own adapter kind; any other ordinal, including
            // 3 and 4, falls to NEWSPAPERS.
            switch (newsType.type.ordinal()) {
                case 0:
                    headlineAdapter = new HeadlineAdapter(AdapterKind.LOCAL, host, papers);
                    break;
                case 1:
                    headlineAdapter = new HeadlineAdapter(AdapterKind.INTER, host, papers);
                    break;
                case 2:
                    headlineAdapter = new HeadlineAdapter(AdapterKind.LOCAL_INTER, host, papers);
                    break;
                case 5:
                    headlineAdapter = new HeadlineAdapter(AdapterKind.BOOKMARKED, host, papers);
                    break;
                default:
                    headlineAdapter = new HeadlineAdapter(AdapterKind.NEWSPAPERS, host, papers);
                    break;
            }

            // Each call builds and binds a fresh adapter, replacing any earlier one instead of
            // updating it.
            adapter.setAdapter(headlineAdapter);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // host is already set here, because onAttach runs before onCreate.
        Activity activity = this.host;
        View _detailsContainer = activity == null ? null : activity.findViewById(R.id.fl_headlines_details_container);
        // A view with that id that is not a FrameLayout is treated as absent.
        if (!(_detailsContainer instanceof FrameLayout)) {
            _detailsContainer = null;
        }
        this.detailsContainer = (FrameLayout) _detailsContainer;
        if (_detailsContainer != null) {
            _detailsContainer.getVisibility();
        }
        ViewModelProvider factory = new ViewModelProvider(this);

        // The owner is this fragment, so the AppComponents instance is tied to the fragment rather
        // than to the activity.
        viewModel = (AppComponents) factory.get(AppComponents.class);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.host = requireActivity();
        Bundle _arguments = getArguments();
        // Arguments are required; a fragment created without them fails here with an
        // IllegalStateException.
        if (_arguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        // The article may be missing from the bundle, which leaves newsParams null.
        Parcelable parcelable = _arguments.getParcelable("ViewContextKey");
        NewsArticle newsArticle = (NewsArticle) parcelable;
        this.newsParams = newsArticle;

        // Assumes the host is an AppCompatActivity. The title is set only when both the article
        // and an action bar exist.
        ActionBar actionBar = ((AppCompatActivity) this.host).getSupportActionBar();
        this.actionBar = actionBar; 

        if (this.newsParams != null && actionBar != null) {
            String title = this.newsParams.title;
            actionBar.setTitle(title);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // prepareMenu runs for every type, including bookmarked lists, which inflate nothing
        // further.
        DialogShower.prepareMenu(menu);
        NewsArticle newsArticle = this.newsParams;
        MenuItem findItem;
        HeadlineMenuClickListener headlineMenuClickListener;
        // A null article compares as null here, so it falls through to the general menu.
        if ((newsArticle != null ? newsArticle.type : null) == NewsType.LocalSourceCategoryNews) {
            menuInflater.inflate(R.menu.actionbar_menu_share, menu);
            findItem = menu.findItem(R.id.action_share);
            headlineMenuClickListener = new HeadlineMenuClickListener(this, 0);
        } else {

            if ((newsArticle != null ? newsArticle.type : null) == NewsType.BookmarkedNews) {
                return;
            }
            menuInflater.inflate(R.menu.actionbar_menu, menu);
            findItem = menu.findItem(R.id.action_menu);
            // The listener's number separates the share item (0) from the general menu item (1).
            headlineMenuClickListener = new HeadlineMenuClickListener(this, 1);
        }
        findItem.setOnMenuItemClickListener(headlineMenuClickListener);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View _view = layoutInflater.inflate(R.layout.fragment_headlines_list, viewGroup, false);
        this.recyclerView = (RecyclerView) _view.findViewById(R.id.rv_headlines);
        this.bookmarkCard = (CardView) _view.findViewById(R.id.cv_bookmark_example);

        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            recyclerView = null;
        }
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Looper mainLooper = Looper.getMainLooper();
        // Built on the main looper, so anything posted to it runs on the UI thread.
        this.handler = new Handler(mainLooper);

        NewsArticle newsArticle = this.newsParams;
        NewsArticle newsArticle2 = newsArticle == null ? null : newsArticle;
        if (newsArticle2 != null) {
            // Bookmarked and local-source-category lists hide the activity's progress bar from the
            // start; fetchHeadlines starts no fetch for the latter.
            if ((newsArticle2.type == NewsType.BookmarkedNews) || (newsArticle2.type == NewsType.LocalSourceCategoryNews)) {
                View progressBarView = ((HeadlinesActivity) this.host).progressBar;
                (progressBarView == null ? null : progressBarView).setVisibility(8);
            }

            // The value is read inverted below. BookmarkedNews sets 8, which takes the else branch
            // and makes the card visible, while every other type keeps 0 and hides it. So the
            // bookmark card shows only on bookmarked lists.
            int cardVisibility = 0;
            if (newsArticle2.type == NewsType.BookmarkedNews) {
                cardVisibility = 8;
            }

            CardView cardView = this.bookmarkCard;
            if (cardVisibility == 0) {
                (cardView != null ? cardView : null).setVisibility(8);
            } else {
                (cardView != null ? cardView : null).setVisibility(0);
            }
        }
        return _view;
    }
}

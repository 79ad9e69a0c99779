/*
 * Hosts the headlines screen and checks the layout for a visible details container, showing a
 * banner ad only when there is none. Back presses pop the fragment back stack, restore each list
 * fragment's action bar title from its article data and recompute the ad's visibility; with
 * nothing to pop, the activity sets result code 2020 and finishes. Read-more events arrive through
 * the default EventBus between onStart and onStop and are passed to the tracker. adView is looked
 * up only when singlePane is false, so loadAd and updateAdVisibility both check singlePane before
 * using it.
 */
package app.headlines2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.ActionBar;

import adconfig.AdRequestConfig;

import ads.AdRequest;

import app.AppContext;

import kotlin.collections.ArraysKt;

import app.base.BaseActivity;
import app.base.NewsArticle;
import app.base.Tracker;

import com.google.android.gms.ads.AdView;
import com.valtedor.news.commons.NewsApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import headlines.HeadlinesFragment;
import headlines.ReadMoreEvent;

import java.util.ArrayList;

import nl.sentongo.angola.R;

import org.greenrobot.eventbus.ThreadMode;

import text.StringUtils;

public abstract class HeadlinesActivity extends BaseActivity {

    public View mainContent;
    public LinearLayout progressBar;
    public FrameLayout detailsContainer;
    /**
     * True when the details container exists and is visible at creation time; it decides every use
     * of adView.
     */
    public boolean singlePane;
    public NewsArticle viewContext;
    public AdView adView;
    public Fragment detailsFragment;
    public boolean adRequested;
    public boolean readMoreClicked;

    @Override
    public final void onBackPressed() {

        // Pop the fragment back stack first; leave the activity only once it is empty
        FragmentManager fragmentManager = getSupportFragmentManager();
        // An empty back stack means there is nothing to pop, so back finishes the activity
        // instead.
        boolean fragments = fragmentManager.getBackStackEntryCount() > 0;

        if (fragments) {
            // The pop runs immediately rather than being scheduled, so the fragments found by tag
            // below already reflect the state after the pop.
            fragmentManager.popBackStackImmediate();

            HeadlinesFragment minorFragment = null;
            // The tag lookup may return null or a fragment of another type, and in either case no
            // title is set for it.
            Fragment majorCandidate = fragmentManager.findFragmentByTag("Headlines_List_Fragment_Major");

            HeadlinesFragment majorFragment;
            if (majorCandidate instanceof HeadlinesFragment) {
                majorFragment = (HeadlinesFragment) majorCandidate;
            } else {
                majorFragment = null;
            }

            // A title is restored only when the fragment, its article data and its action bar are
            // all non-null.
            if (majorFragment != null) {
                NewsArticle majorParams = majorFragment.newsParams;
                if (majorParams != null) {
                    ActionBar majorActionBar = majorFragment.actionBar;
                    if (majorActionBar != null) {
                        String majorTitle = majorParams.title;
                        majorActionBar.setTitle(majorTitle);
                    }
                }
            }

            Fragment minorCandidate = fragmentManager.findFragmentByTag("Headlines_List_Fragment_Minor");
            if (minorCandidate instanceof HeadlinesFragment) {
                minorFragment = (HeadlinesFragment) minorCandidate;
            }

            if (minorFragment != null) {
                NewsArticle minorParams = minorFragment.newsParams;
                if (minorParams != null) {
                    ActionBar minorActionBar = minorFragment.actionBar;
                    if (minorActionBar != null) {
                        String minorTitle = minorParams.title;
                        minorActionBar.setTitle(minorTitle);
                    }
                }
            }

            this.updateAdVisibility();
        } else {
            // The result is set before super.onBackPressed() so that it is in place when the
            // activity finishes.
            this.setResult(2020, new Intent());
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_headlines);
        mainContent = findViewById(R.id.main_content);

        ActionBar actionBar = getSupportActionBar();
        // The break means this loop runs at most once, so it acts as a null check on the action
        // bar.
        while (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            break;
        }

        // Holds the article passed in by the launching intent, or null if the extra is absent.
        viewContext = (NewsArticle) getIntent().getParcelableExtra("ViewContextKey");

        View detailsContainerView = this.findViewById(R.id.fl_headlines_details_container);

        if (detailsContainerView instanceof FrameLayout) {
            detailsContainer = (FrameLayout) detailsContainerView;

        } else {
            detailsContainer = null;
        }

        // Example: a layout without the fl_headlines_details_container view gives null, so
        // singlePane is false and the ad is loaded; a visible container makes singlePane true and
        // skips the ad.
        singlePane = detailsContainer != null && detailsContainer.getVisibility() == View.VISIBLE;

        progressBar = this.findViewById(R.id.sa_progressBar_headlines);

        if (!singlePane) {
            adView = findViewById(R.id.adView);
            loadAd();
        }
    }

    /**
     * ThreadMode.POSTING delivers the event on the thread that posted it, so the flag is set
     * before the post call returns.
     */
    @Subscribe(
        threadMode = ThreadMode.POSTING
    )
    public final void onReadMoreClicked(ReadMoreEvent event) {
        readMoreClicked = true;
        Tracker.track(AppContext.get(), event.data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop form a pair, so this activity receives
        // events only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public final void loadAd() {

        if (singlePane) {

            return;
        }

        String[] countryCodes = NewsApplication.countryCodes;
        String excludedCountry = "ao";
        // Value 8 is View.GONE: the ad is hidden when no ad was requested or when the country
        // codes include "ao", and otherwise a request is built and handed to the ad view.
        if (!this.adRequested || ArraysKt.contains(countryCodes, excludedCountry)) {
            adView.setVisibility(8);
        } else {
            AdRequestConfig config = new AdRequestConfig(13);
            AdRequest request = new AdRequest(config);
            adView.a(request);
        }
    }

    public final void updateAdVisibility() {
        Fragment fragment = detailsFragment;
        // The singlePane check matters because adView is assigned only when singlePane is false.
        if (fragment != null && !singlePane) {
            if (StringUtils.areEqual(fragment.getTag(), "Headlines_Details_Fragment")) {
                adView.setVisibility(8);
            } else if (adView.getVisibility() == 8) {
                adView.setVisibility(0);
            }
        }
    }
}

/*
 * Manages the fragments of the headlines screen and reacts to bus events. onPostCreate adds the
 * main list only on a fresh start, because after recreation the fragment manager restores it. A
 * headline click opens a details fragment, and a category click replaces the main list with that
 * category's list. Both go on the back stack, so Back returns to the previous view. viewContext
 * and singlePane come from HeadlinesActivity.
 */
package app.headlines2;

import android.os.Bundle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.NewsArticle;
import app.base.NewsType;
import app.headlines.CategoryClickEvent;
import app.headlines.HeadlineClickEvent;
import headlines.HeadlineDetailsFragment;
import headlines.HeadlinesFragment;
import model.Headline;
import nl.sentongo.angola.R;

/**
 * The headlines screen: the list of the article it is started with, a headline's details in the
 * details pane (or in place of the list) and a category's list on top of its source's.
 */
public final class HeadlinesListActivity extends HeadlinesActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null) {
            HeadlinesFragment fragment = new HeadlinesFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("ViewContextKey", viewContext);
            fragment.setArguments(arguments);
            // commitNow adds the list synchronously, so the fragment exists as soon as
            // onPostCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, fragment, "Headlines_List_Fragment_Major").commitNow();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onHeadlineClicked(HeadlineClickEvent event) {
        HeadlineDetailsFragment fragment = new HeadlineDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("DetailHeadlineKey", new Headline(event.headline, singlePane));
        fragment.setArguments(arguments);
        // singlePane true puts the details in fl_headlines_details_container; false puts them in
        // main_content in place of the list. The flag is also passed into the Headline.
        int container = singlePane ? R.id.fl_headlines_details_container : R.id.main_content;
        getSupportFragmentManager().beginTransaction().replace(container, fragment, "Headlines_Details_Fragment").addToBackStack(null).commit();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onCategoryClicked(CategoryClickEvent event) {
        // The new list keeps the current context's link, or null when viewContext is null; the
        // source id and key come from the clicked header.
        NewsArticle article = new NewsArticle(NewsType.LocalSourceCategoryNews, event.header.title, viewContext == null ? null : viewContext.link,
                null, event.header.sourceId, event.header.key, null, 144);
        HeadlinesFragment fragment = new HeadlinesFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("ViewContextKey", article);
        fragment.setArguments(arguments);
        // Because the category list replaces the source list on the back stack, Back brings the
        // source list back.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment, "Headlines_List_Fragment_Minor").addToBackStack(null).commit();
    }
}

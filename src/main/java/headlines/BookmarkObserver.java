package headlines;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Shows the stored headlines: kind 0 the bookmarks, 1 a category's, 2 a list's fetched ones; kind 2
 * then fetches the list once, so that a fetch error finds the list shown.
 */
public final class BookmarkObserver implements Observer<List> {

    public final HeadlinesFragment fragment;
    public final int kind;
    /**
     * Set on the first change only, so later table changes, such as storing the fetched headlines,
     * show them without fetching again and again.
     */
    public boolean fetched;

    public BookmarkObserver(HeadlinesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List headlines) {
        fragment.showHeadlines(headlines);
        if (kind == 2 && !fetched) {
            fetched = true;
            // Fetches with the ids FetchObserver stored before it attached this observer.
            fragment.fetchHeadlines(fragment.headlines);
        }
    }
}

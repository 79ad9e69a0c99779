package headlines;

import androidx.lifecycle.Observer;

import java.util.List;

/** Shows the stored headlines: kind 0 the bookmarks, 1 a category's, 2 a list's fetched ones. */
public final class BookmarkObserver implements Observer<List> {

    public final HeadlinesFragment fragment;
    public final int kind;

    public BookmarkObserver(HeadlinesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List headlines) {
        fragment.showHeadlines(headlines);
    }
}

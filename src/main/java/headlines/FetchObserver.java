package headlines;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import database.HeadlineDao;
import database.HeadlineDaoQuery;
import model.ArticleLink;
import prefs.PrefsHelper;

/**
 * Gets the featured ids of a list: source ids for kinds 0 to 2 (local, international, mixed),
 * category ids of one source for kind 3. It shows the stored headlines of those sources or
 * categories, fetches with them, checks the ad and plans the next refresh.
 */
public final class FetchObserver implements Observer<List<String>> {

    public final HeadlinesFragment fragment;
    public final ServerErrorDialogListener callback;
    public final int kind;
    // The stored headlines shown now; a new list of ids replaces it.
    public LiveData<List<ArticleLink>> shown;

    public FetchObserver(HeadlinesFragment fragment, ServerErrorDialogListener callback, int kind) {
        this.fragment = fragment;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List<String> ids) {
        fragment.headlines = ids;
        HeadlineDao dao = fragment.viewModel.database.headlineDao();
        // One placeholder per id; kind 3 matches categoryId, the other kinds sourceId.
        StringBuilder sql = new StringBuilder("SELECT * FROM headlines_table WHERE ").append(kind == 3 ? "categoryId" : "sourceId").append(" IN (");
        for (int i = 0; i < ids.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        if (kind != 3) {
            // Kind 2 (mixed) filters on content type only; kinds 0 and 1 also on country.
            sql.append(" AND categoryId IN (SELECT category_id FROM category_table WHERE contentType=?").append(kind == 2 ? ")" : " AND countryId=?)");
        }
        sql.append(" ORDER BY localDate DESC");
        // Must equal the placeholders written above: for 3 ids, kinds 0 and 1 need 5, kind 2 needs
        // 4, kind 3 needs 3.
        int args = ids.size() + (kind == 3 ? 0 : kind == 2 ? 1 : 2);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), args);
        int index = 1;
        for (String id : ids) {
            // Bound in the order the placeholders appear: the ids first, then content type, then
            // country.
            query.bindString(index++, id);
        }
        if (kind != 3) {
            query.bindString(index++, fragment.newsParams.link);
            if (kind != 2) {
                // Kind 1 matches the country "inter", kind 0 the fragment's country code.
                query.bindString(index, kind == 1 ? "inter" : fragment.newsParams.countryCode);
            }
        }
        // The previous query is detached first, so an outdated list stops reaching showHeadlines.
        if (shown != null) {
            shown.removeObservers(fragment.getViewLifecycleOwner());
        }
        shown = dao.database.getInvalidationTracker().createLiveData(new String[]{"headlines_table"}, new HeadlineDaoQuery(dao, query, 0));
        shown.observe(fragment.getViewLifecycleOwner(), new BookmarkObserver(fragment, 2));
        // The stored headlines show first; their observer then fetches newer ones.
        List<String> sources = kind == 3 ? Collections.singletonList(fragment.newsParams.date) : ids;
        fragment.updateLocalSources(new ArrayList<>(sources));
        // Removed before posting, so only one refresh is pending at a time.
        fragment.handler.removeCallbacks(fragment.refreshRunnable);
        fragment.handler.postDelayed(fragment.refreshRunnable, PrefsHelper.prefs.getLong("refresh_frequency", 300000L));
    }
}

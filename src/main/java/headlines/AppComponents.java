package headlines;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import java.util.List;

import database.CategoryDao;
import database.CategoryDaoQuery;
import newsapp.helper.NewsAppHelper;

/** A headline list's data: the DAOs, the fetch callback and the fragment that handles its outcome. */
public final class AppComponents extends ViewModel {

    public final AppRoomDatabase database = new NewsAppHelper().getDatabase();
    /**
     * The two repositories differ only in their first DAO. Both share the category and headline
     * DAOs.
     */
    public final Repository categoryRepository = new Repository(database.categoryDao(), database.categoryDao(), database.headlineDao());
    public final Repository headlineRepository = new Repository(database.headlineDao(), database.categoryDao(), database.headlineDao());
    /**
     * The same object as categoryRepository, not a third instance.
     */
    public final Repository repository = categoryRepository;
    /**
     * Receives this ViewModel before construction ends. errorListener stays null until something
     * assigns it.
     */
    public final HeadlinesFetchCallback fetchParams = new HeadlinesFetchCallback(this);
    public ServerErrorDialogListener errorListener;

    /** The ids of the featured sources of a country (or "inter") and content type, as they change. */
    public final LiveData<List<String>> headlinesLiveData(String countryId, String contentType) {
        CategoryDao dao = database.categoryDao();
        // Two placeholders, bound below: 1 is the country, 2 the content type.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT sourceId from category_table WHERE countryId=? AND contentType=? AND featuredInternational=1", 2);
        query.bindString(1, countryId);
        query.bindString(2, contentType);
        // Re-runs on every change to category_table and emits only the sourceId column.
        return database.getInvalidationTracker().createLiveData(new String[]{"category_table"}, new CategoryDaoQuery(dao, query, 0));
    }
}

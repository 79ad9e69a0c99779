/*
 * Holds the details screen's database and a repository built from it, whose own DAO is the
 * headline DAO, with the category DAO beside it.
 */
package headlines;

import androidx.lifecycle.ViewModel;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import newsapp.helper.NewsAppHelper;

/** The details screen's data. */
public final class HeadlineDetailsViewModel extends ViewModel {

    public final AppRoomDatabase database = new NewsAppHelper().getDatabase();
    public final Repository repository = new Repository(database.headlineDao(), database.categoryDao(), database.headlineDao());
}

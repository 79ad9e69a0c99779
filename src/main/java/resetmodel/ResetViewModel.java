/*
 * Builds each cleaner of the reset chain once per view model, all sharing one database taken from
 * NewsAppHelper. Field initializers run in the order they are declared, so database is set before
 * the cleaners that receive it. The category and headline cleaners are TableCleaners, each given a
 * delete lambda and the event it posts after deleting.
 */
package resetmodel;

import androidx.lifecycle.ViewModel;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import busevents.CategoriesDeletedEvent;
import busevents.HeadlinesDeletedEvent;
import consent.ConsentCallback;
import eventstore.EventsCleaner;
import mainmenu.MainMenuCleaner;
import newsapp.helper.NewsAppHelper;
import weather.WeatherCleaner;

/** The cleaners of the reset chain. */
public final class ResetViewModel extends ViewModel {

    public final AppRoomDatabase database = new NewsAppHelper().getDatabase();
    public final ConsentCallback initialCleaner = new ConsentCallback(database);
    public final WeatherCleaner weatherCleaner = new WeatherCleaner(database);
    public final EventsCleaner eventsCleaner = new EventsCleaner(database);
    public final MainMenuCleaner mainMenuCleaner = new MainMenuCleaner(database);
    public final TableCleaner categoryCleaner = new TableCleaner(() -> database.categoryDao().deleteAll(), new CategoriesDeletedEvent());
    public final TableCleaner headlineCleaner = new TableCleaner(() -> database.headlineDao().deleteAll(), new HeadlinesDeletedEvent());
    public final DataResetter dataResetter = new DataResetter(database);
}

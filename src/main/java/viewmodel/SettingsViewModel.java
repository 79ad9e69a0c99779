/*
 * Keeps the app database handle, taken once from NewsAppHelper when the view model is built.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import newsapp.helper.NewsAppHelper;

/** The settings screen's data. */
public final class SettingsViewModel extends ViewModel {

    public final AppRoomDatabase database = new NewsAppHelper().getDatabase();
}

/*
 * Runs as a coroutine body. invoke copies featured flags from presenter.previousSources onto
 * incoming sources with the same id, then clears that list so it is applied once. It then inserts
 * sources, categories and publishers through the DAOs, and inserts the default menu only when the
 * stored default count differs from the presenter's. The preferences are then written, and if the
 * presenter has a callback, its activity runs MainActivityRunnable kind 2 on the UI thread.
 */
package app.albetro;

import com.valtedor.news.data_layer.api.NewsResult;
import com.valtedor.news.view_layer.home.activities.MainActivity;

import java.util.HashMap;
import java.util.Map;

import entities.Source;
import home.MainActivityRunnable;
import home.MainViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import prefs.PrefsHelper;

/**
 * Stores a sources fetch: the server's database version, the sources (keeping the featured flags
 * of the sources that were stored before a partial reset), categories and publishers, and the
 * default menu where none is stored; then the home screen shows them.
 */
public final class FetchSuccessTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final NewsResult result;
    public final MainViewModel presenter;

    public FetchSuccessTask(NewsResult result, MainViewModel presenter, Continuation<? super Unit> continuation) {
        this.result = result;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Keyed by source id; if previousSources holds one id twice, the later flag wins.
        Map<String, Boolean> featured = new HashMap<>();
        for (Source source : presenter.previousSources) {
            featured.put(source.getId(), source.getFeatured());
        }
        presenter.previousSources.clear();
        for (Source source : result.sources) {
            Boolean before = featured.get(source.getId());
            // Sources that were not stored before keep the flag the fetch gave them.
            if (before != null) {
                source.setFeatured(before);
            }
        }
        presenter.database.sourceDao().insertAll(result.sources);
        presenter.database.categoryDao().insertAll(result.categories);
        presenter.database.publisherDao().insertAll(result.publishers);
        // A missing key reads as 0, so on a first run the menu is inserted unless
        // defaultMenuItemCount is also 0.
        if (PrefsHelper.prefs.getInt("main_menu_default_item_count", 0) != presenter.defaultMenuItemCount) {
            presenter.database.mainMenuItemDao().insertAll(presenter.defaultMenu());
        }
        // commit writes synchronously, so the version, menu count and initialized flag are stored
        // before the home screen is told to refresh.
        PrefsHelper.prefs.edit()
                .putInt("server_db_version", result.databaseVersion)
                .putInt("main_menu_default_item_count", presenter.defaultMenuItemCount)
                .putBoolean("database_initialized", true)
                .commit();
        MainActivityErrorListener listener = presenter.callback;
        if (listener != null) {
            MainActivity activity = listener.activity;
            activity.runOnUiThread(new MainActivityRunnable(activity, 2));
        }
        return Unit.INSTANCE;
    }
}

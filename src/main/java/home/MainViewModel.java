package home;

import androidx.lifecycle.ViewModel;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import java.util.ArrayList;
import java.util.List;

import app.albetro.MainActivityErrorListener;
import app.albetro.ServerErrorHandler;
import entities.MainMenuItem;
import entities.Source;
import newsapp.helper.NewsAppHelper;
import prefs.PrefsHelper;

/** The home screen's data: the menu and the sources, and the sources fetch. */
public final class MainViewModel extends ViewModel {

    // The menu of this version, in its order; a stored count that differs asks for a partial reset.
    public static final String[] DEFAULT_MENU = {"local", "inter", "sports", "business", "enter", "life-fash", "science",
            "nature-envi", "health", "politics", "crazy", "tech", "diverse", "bookmarks", "contact", "settings"};

    public final AppRoomDatabase database = new NewsAppHelper().getDatabase();
    public final MenuRepository menuRepository = new MenuRepository(database.mainMenuItemDao());
    public final SourceRepository sourceRepository = new SourceRepository(database.sourceDao());
    public final List<Source> previousSources = new ArrayList<>();
    /**
     * 16 with the array above.
     */
    public final int defaultMenuItemCount = DEFAULT_MENU.length;
    public final ServerErrorHandler fetchSourcesCallback = new ServerErrorHandler(this);
    public MainActivityErrorListener callback;

    /** True until a sources fetch has been stored, and again once the settings reset removed its menu count. */
    public final boolean needsInitialization() {
        // A missing database_initialized flag or a missing menu count is enough; on a fresh
        // install both are absent, so this is true.
        return !PrefsHelper.prefs.getBoolean("database_initialized", false) || !PrefsHelper.prefs.contains("main_menu_default_item_count");
    }

    public final List<MainMenuItem> defaultMenu() {
        // A new list on every call, so a caller may change it freely.
        List<MainMenuItem> items = new ArrayList<>();
        for (int i = 0; i < DEFAULT_MENU.length; i++) {
            items.add(new MainMenuItem(DEFAULT_MENU[i], i, 0, DEFAULT_MENU[i], true));
        }
        return items;
    }
}

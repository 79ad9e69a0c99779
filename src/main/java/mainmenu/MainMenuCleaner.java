/*
 * Asks the database's main menu item DAO to delete all rows, on the calling thread, with no
 * threading of its own.
 */
package mainmenu;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

/** Deletes the home menu items. */
public final class MainMenuCleaner {

    public final AppRoomDatabase database;

    public MainMenuCleaner(AppRoomDatabase database) {
        this.database = database;
    }

    public final void clean() {
        database.mainMenuItemDao().deleteAll();
    }
}

/*
 * Provides the home menu as a LiveData of visible items sorted by sortId, which recomputes
 * whenever main_menu_item_table changes. It also writes the table directly: a first-time insert
 * that never overwrites, a visibility toggle and a full delete.
 */
package database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import java.util.ArrayList;
import java.util.List;

import entities.MainMenuItem;

/** main_menu_item_table. */
public final class MainMenuItemDao {

    public final AppRoomDatabase menuDatabase;

    public MainMenuItemDao(AppRoomDatabase menuDatabase) {
        this.menuDatabase = menuDatabase;
    }

    /** The visible menu items in sort order, updated with the table. */
    public final LiveData<List<MainMenuItem>> visible() {
        // The query has no placeholders, so it takes zero bind arguments; the lambda below reuses
        // this same query on every recomputation.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM main_menu_item_table WHERE isVisible=1 ORDER BY sortId", 0);
        // Room reruns this lambda after writes to the listed table, such as setVisible below, so
        // hidden items drop out and shown ones appear.
        return menuDatabase.getInvalidationTracker().createLiveData(new String[]{"main_menu_item_table"}, () -> {
            List<MainMenuItem> list = new ArrayList<>();
            try (Cursor c = DbQuery.query(menuDatabase, query)) {
                while (c.moveToNext()) {
                    list.add(new MainMenuItem(c.getString(CursorUtil.getColumnIndexOrThrow(c, "main_menu_item_id")), c.getInt(CursorUtil.getColumnIndexOrThrow(c, "sortId")),
                            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "linkType")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "link")),
                            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "isVisible")) != 0));
                }
            }
            return list;
        });
    }

    /** Adds the items that are not stored yet; stored ones keep their visibility. */
    public final void insertAll(List<MainMenuItem> items) {
        menuDatabase.runInTransaction(() -> {
            for (MainMenuItem m : items) {
                // INSERT OR IGNORE skips an id that is already stored, so a later list cannot
                // change a stored item's sortId, link or visibility; only new ids are added.
                menuDatabase.getOpenHelper().getWritableDatabase().execSQL("INSERT OR IGNORE INTO main_menu_item_table VALUES (?,?,?,?,?)",
                        new Object[]{m.id, m.sortId, m.linkType, m.link, m.isVisible ? 1 : 0});
            }
        });
    }

    public final void setVisible(String id, boolean visible) {
        menuDatabase.write("UPDATE main_menu_item_table SET isVisible=? WHERE main_menu_item_id=?", visible ? 1 : 0, id);
    }

    public final void deleteAll() {
        menuDatabase.write("DELETE FROM main_menu_item_table");
    }
}

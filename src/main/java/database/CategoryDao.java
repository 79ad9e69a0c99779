/*
 * Reads and writes category_table with hand-written SQL through the app's Room database. Rows are
 * mapped to CategoryEntity by column name, bulk inserts replace conflicting rows inside one
 * transaction, and the two featured flags are updated one row at a time. Booleans are stored as
 * the integers 0 and 1.
 */
package database;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import java.util.ArrayList;
import java.util.List;

import model.CategoryEntity;

/** category_table. */
public final class CategoryDao {

    public final AppRoomDatabase database;

    public CategoryDao(AppRoomDatabase database) {
        this.database = database;
    }

    /**
     * Columns are looked up by name, so the table's column order does not matter here, but a
     * missing column throws; the integer flags become true for any non-zero value.
     */
    public static CategoryEntity read(Cursor c) {
        return new CategoryEntity(c.getString(CursorUtil.getColumnIndexOrThrow(c, "category_id")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "name")),
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "sourceId")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "sourceName")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "sourceLocal")) != 0, c.getString(CursorUtil.getColumnIndexOrThrow(c, "contentType")),
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "url")), c.getInt(CursorUtil.getColumnIndexOrThrow(c, "featuredLocal")) != 0,
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "featuredInternational")) != 0, c.getString(CursorUtil.getColumnIndexOrThrow(c, "countryId")));
    }

    public final List<CategoryEntity> getAll() {
        List<CategoryEntity> list = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws; an empty table gives
        // an empty list.
        try (Cursor c = database.query(new SimpleSQLiteQuery("SELECT * FROM category_table"))) {
            while (c.moveToNext()) list.add(read(c));
        }
        return list;
    }

    public final void insertAll(List<CategoryEntity> categories) {
        database.runInTransaction(() -> {
            for (CategoryEntity e : categories) {
                // Values are bound by position, so this array must keep the table's column order;
                // INSERT OR REPLACE overwrites a conflicting row, featured flags included, with
                // the entity's values.
                database.getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO category_table VALUES (?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{e.id, e.name, e.sourceId, e.sourceName, e.sourceLocal ? 1 : 0, e.contentType, e.url, e.featuredLocal ? 1 : 0, e.featuredInternational ? 1 : 0, e.countryId});
            }
        });
    }

    public final void setFeaturedLocal(String id, boolean featured) {
        // An id matching no row changes nothing and raises no error.
        database.write("UPDATE category_table SET featuredLocal=? WHERE category_id=?", featured ? 1 : 0, id);
    }

    public final void setFeaturedInternational(String id, boolean featured) {
        database.write("UPDATE category_table SET featuredInternational=? WHERE category_id=?", featured ? 1 : 0, id);
    }

    public final void deleteAll() {
        database.write("DELETE FROM category_table");
    }
}

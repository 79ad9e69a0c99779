/*
 * Reads and writes publisher_table for the contact screen. Publishers are read on the calling
 * thread, either all of them sorted by name or only those of one source id. Bulk writes replace
 * conflicting rows inside one transaction.
 */
package database;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import java.util.ArrayList;
import java.util.List;

import model.Publisher;

/** publisher_table. */
public final class PublisherDao {

    public final AppRoomDatabase database;

    public PublisherDao(AppRoomDatabase database) {
        this.database = database;
    }

    /** The publishers, or with a source id only that source's. */
    public final List<Publisher> get(String sourceId) {
        List<Publisher> list = new ArrayList<>();
        // Only the null case is sorted; a source id is bound as an argument rather than joined
        // into the SQL text, and its rows come in SQLite's order.
        SimpleSQLiteQuery query = sourceId == null ? new SimpleSQLiteQuery("SELECT * FROM publisher_table ORDER BY name")
                : new SimpleSQLiteQuery("SELECT * FROM publisher_table WHERE sourceId=?", new Object[]{sourceId});
        try (Cursor c = database.query(query)) {
            while (c.moveToNext()) {
                list.add(new Publisher(c.getString(CursorUtil.getColumnIndexOrThrow(c, "sourceId")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "name")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "website")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "email")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "phone"))));
            }
        }
        return list;
    }

    public final void insertAll(List<Publisher> publishers) {
        database.runInTransaction(() -> {
            for (Publisher p : publishers) {
                // INSERT OR REPLACE gives a publisher with a conflicting key the new website,
                // email and phone; the array must follow the table's five columns.
                database.getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO publisher_table VALUES (?,?,?,?,?)",
                        new Object[]{p.sourceId, p.name, p.website, p.email, p.phone});
            }
        });
    }

    public final void deleteAll() {
        database.write("DELETE FROM publisher_table");
    }
}

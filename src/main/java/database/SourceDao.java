/*
 * Maintains source_table. It offers a full list sorted by name, read on the calling thread, and a
 * LiveData of featured sources that recomputes on every change to the table. Bulk inserts replace
 * conflicting rows in one transaction, and the featured flag is toggled one row at a time. Row
 * mapping is shared with SourceQueryCallable through read.
 */
package database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import java.util.ArrayList;
import java.util.List;

import entities.Source;

/** source_table. */
public final class SourceDao {

    public final AppRoomDatabase sourceDatabase;

    public SourceDao(AppRoomDatabase sourceDatabase) {
        this.sourceDatabase = sourceDatabase;
    }

    /**
     * featured is stored as an integer and becomes true for any non-zero value; a missing column
     * throws.
     */
    public static Source read(Cursor c) {
        return new Source(c.getString(CursorUtil.getColumnIndexOrThrow(c, "local_source_id")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "name")),
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "url")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "countryId")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "featured")) != 0);
    }

    public final ArrayList<Source> getAll() {
        ArrayList<Source> list = new ArrayList<>();
        try (Cursor c = sourceDatabase.query(new SimpleSQLiteQuery("SELECT * FROM source_table ORDER BY name"))) {
            while (c.moveToNext()) list.add(read(c));
        }
        return list;
    }

    /** The featured sources, updated with the table. */
    public final LiveData<List<Source>> featured() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM source_table WHERE featured=1 ORDER BY name", 0);
        // The callable reruns this same acquired query on each recomputation, so setFeatured makes
        // a source join or leave this list.
        return sourceDatabase.getInvalidationTracker().createLiveData(new String[]{"source_table"}, new SourceQueryCallable(this, query, 0));
    }

    public final void insertAll(List<Source> sources) {
        sourceDatabase.runInTransaction(() -> {
            for (Source s : sources) {
                // REPLACE overwrites a stored source with a conflicting key, featured flag
                // included, so a bulk insert resets flags set earlier by setFeatured to the
                // incoming values.
                sourceDatabase.getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO source_table VALUES (?,?,?,?,?)",
                        new Object[]{s.id, s.name, s.url, s.countryId, s.featured ? 1 : 0});
            }
        });
    }

    public final void setFeatured(String id, boolean featured) {
        sourceDatabase.write("UPDATE source_table SET featured=? WHERE local_source_id=?", featured ? 1 : 0, id);
    }

    public final void deleteAll() {
        sourceDatabase.write("DELETE FROM source_table");
    }
}

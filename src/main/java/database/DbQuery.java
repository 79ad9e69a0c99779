/*
 * Wraps Room's DBUtil.query with no cancellation signal; every caller shown closes the returned
 * cursor with try-with-resources.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Runs a Room query. */
public final class DbQuery {

    public static Cursor query(RoomDatabase database, SupportSQLiteQuery query) {
        return DBUtil.query(database, query, false, null);
    }
}

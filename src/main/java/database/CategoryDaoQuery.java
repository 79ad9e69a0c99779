/*
 * Runs the prepared query each time it is called and collects column 0 of every row as a string,
 * in row order.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Reads the first column (source or category ids) of a category_table query for a LiveData. */
public final class CategoryDaoQuery implements Callable<List<String>> {

    public final CategoryDao dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public CategoryDaoQuery(CategoryDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final List<String> call() {
        List<String> ids = new ArrayList<>();
        // The cursor is closed by try-with-resources even on failure; a query with no rows gives
        // an empty list.
        try (Cursor c = DbQuery.query(dao.database, query)) {
            while (c.moveToNext()) ids.add(c.getString(0));
        }
        return ids;
    }
}

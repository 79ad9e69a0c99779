/*
 * Maps every row of the prepared query to a Source through SourceDao.read, keeping cursor order;
 * SourceDao's LiveData calls it on each recomputation.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import entities.Source;

/** Reads the sources of a query for a LiveData. */
public final class SourceQueryCallable implements Callable<List<Source>> {

    public final SourceDao dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public SourceQueryCallable(SourceDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final List<Source> call() {
        List<Source> list = new ArrayList<>();
        // The cursor closes even if read throws; a query with no rows yields an empty list.
        try (Cursor c = DbQuery.query(dao.sourceDatabase, query)) {
            while (c.moveToNext()) list.add(SourceDao.read(c));
        }
        return list;
    }
}

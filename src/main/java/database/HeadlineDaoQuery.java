/*
 * Maps every row of the prepared query to an ArticleLink through HeadlineDao.read, in cursor
 * order, each time it is called.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import model.ArticleLink;

/** Reads the headlines of a headlines_table query for a LiveData. */
public final class HeadlineDaoQuery implements Callable<List<ArticleLink>> {

    public final HeadlineDao dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public HeadlineDaoQuery(HeadlineDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final List<ArticleLink> call() {
        List<ArticleLink> list = new ArrayList<>();
        // The cursor closes even when read throws for a missing column; a query with no rows gives
        // an empty list.
        try (Cursor c = DbQuery.query(dao.database, query)) {
            while (c.moveToNext()) list.add(HeadlineDao.read(c));
        }
        return list;
    }
}

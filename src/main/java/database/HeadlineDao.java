/*
 * Maps headlines_table rows to ArticleLink and stores fetched headlines so that a refetch
 * refreshes a headline's content without losing its bookmark. Bulk writes run in one transaction.
 * A prepared UPDATE for the bookmark flag is built once per DAO.
 */
package database;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import java.util.List;

import model.ArticleLink;

/** headlines_table. */
public final class HeadlineDao {

    public final AppRoomDatabase database;
    public final SharedSQLiteStatement bookmarkStatement;

    public HeadlineDao(AppRoomDatabase database) {
        this.database = database;
        // Room's SharedSQLiteStatement reuses one compiled statement across calls; its
        // placeholders take the flag as 0 or 1, then the headline id.
        this.bookmarkStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "UPDATE headlines_table SET isBookmarked=? WHERE headline_id=?";
            }
        };
    }

    /**
     * isBookmarked becomes true for any non-zero value; a missing column throws.
     */
    public static ArticleLink read(Cursor c) {
        return new ArticleLink(c.getString(CursorUtil.getColumnIndexOrThrow(c, "headline_id")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "title")),
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "link")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "content")),
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "image")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "sourceId")),
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "sourceName")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "categoryId")),
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "categoryName")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "countryId")),
                c.getLong(CursorUtil.getColumnIndexOrThrow(c, "localDate")), c.getInt(CursorUtil.getColumnIndexOrThrow(c, "isBookmarked")) != 0);
    }

    /** Stores fetched headlines; a headline already stored keeps its bookmark. */
    public final void insertAll(List<ArticleLink> headlines) {
        database.runInTransaction(() -> {
            SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
            for (ArticleLink a : headlines) {
                // The trailing literal 0 sets isBookmarked only for new rows; for an existing
                // headline_id, IGNORE skips the insert and leaves the stored bookmark.
                db.execSQL("INSERT OR IGNORE INTO headlines_table VALUES (?,?,?,?,?,?,?,?,?,?,?,0)",
                        new Object[]{a.id, a.title, a.link, a.content, a.image, a.sourceId, a.sourceName, a.categoryId, a.categoryName, a.countryId, a.localDate});
                // The update then rewrites every other field except sourceId and isBookmarked, so
                // a new row gets the same values again and an old row gets fresh ones. Example: a
                // bookmarked headline refetched with a new title keeps isBookmarked=1 and shows
                // the new title.
                db.execSQL("UPDATE headlines_table SET title=?, link=?, content=?, image=?, sourceName=?, categoryId=?, categoryName=?, countryId=?, localDate=? WHERE headline_id=?",
                        new Object[]{a.title, a.link, a.content, a.image, a.sourceName, a.categoryId, a.categoryName, a.countryId, a.localDate, a.id});
            }
        });
    }

    public final void deleteAll() {
        database.write("DELETE FROM headlines_table");
    }
}

package db;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.valtedor.news.view_layer.contact.activities.ContactActivity;
import com.valtedor.news.view_layer.settings.activities.SettingsActivity;

import app.base.NewsArticle;
import app.base.NewsType;
import app.headlines2.HeadlinesListActivity;
import entities.MainMenuItem;
import entities.Source;
import newsapp.helper.NewsAppHelper;
import sections.MenuItemPage;

/** Opens the screen of a home row; reads cursor columns by name. */
public final class AppHelpers {

    /**
     * Bookmarks, contact and settings open their screens; "local" and "inter" the general news of
     * the local or international sources; any other id the news of that content type from all
     * sources. The article's image slot carries the analytics name of the row.
     */
    public static void openMenuItem(Activity activity, MenuItemPage page) {
        MainMenuItem item = page.menuItem;
        String id = item.getId();
        String title = NewsAppHelper.getCategoryLabel(activity, id);
        String button = NewsAppHelper.mapCategoryToButton(id);
        // Contact and settings return before any NewsArticle is built, so the title and button
        // computed above go unused for them.
        if ("contact".equals(id)) {
            activity.startActivity(new Intent(activity, ContactActivity.class));
            return;
        }
        if ("settings".equals(id)) {
            // Uses the same request code 2020 as open(), so settings and headline results arrive
            // under one code.
            activity.startActivityForResult(new Intent(activity, SettingsActivity.class), 2020);
            return;
        }
        NewsArticle article;
        if ("bookmarks".equals(id)) {
            // Bookmarks passes its own id in the third slot, while local and inter pass "general".
            article = new NewsArticle(NewsType.BookmarkedNews, title, id, button, null, null, null, 224);
        } else if ("local".equals(id)) {
            article = new NewsArticle(NewsType.LocalNews, title, "general", button, null, null, null, 224);
        } else if ("inter".equals(id)) {
            article = new NewsArticle(NewsType.InterNews, title, "general", button, null, null, null, 224);
        } else {
            // For any other id, the row's link is used as the content type.
            article = new NewsArticle(NewsType.LocalInterNews, title, item.link, button, null, null, null, 224);
        }
        open(activity, article);
    }

    /** A source's news: its id goes in the date slot and its website in the summary slot. */
    public static void openSource(Activity activity, Source source) {
        // The slot that carries the analytics name for menu rows is null here. The url fills both
        // the third slot and the summary slot.
        open(activity, new NewsArticle(NewsType.LocalSourceNews, source.getName(), source.url, null, source.getId(), null, source.url, 80));
    }

    public static void open(Activity activity, NewsArticle article) {
        Intent intent = new Intent(activity, HeadlinesListActivity.class);
        intent.putExtra("ViewContextKey", article);
        // Every headline list opens for a result under request code 2020.
        activity.startActivityForResult(intent, 2020);
    }

    public static int columnIndex(Cursor cursor, String column) {
        // Throws when the cursor lacks the column, instead of returning -1 as
        // Cursor.getColumnIndex does.
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }
}

/*
 * Checks what ResetActivity keeps and clears for each reset type and which screen it opens next.
 * Each test starts from the same stored rows and counts table rows with plain SQL. A partial
 * reset, which is also used when no type is passed, clears publishers, weather and headlines and
 * keeps the menu, events and categories. It then opens MainActivity with the type attached. A
 * complete reset empties all seven tables and opens StartActivity.
 */
package com.valtedor.news.view_layer.reset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;
import com.valtedor.news.view_layer.home.activities.MainActivity;
import com.valtedor.news.view_layer.start.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import home.MainViewModel;
import model.ArticleLink;
import newsapp.helper.NewsAppHelper;
import resetmodel.ResetType;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class ResetActivityTest {

    private AppRoomDatabase database;

    /** Stored sources, categories, publishers, menu, a headline, an event and the weather. */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.loadSources();
        database = new NewsAppHelper().getDatabase();
        // The default menu holds 16 items, the count a partial reset must leave in place.
        database.mainMenuItemDao().insertAll(new MainViewModel().defaultMenu());
        database.headlineDao().insertAll(Collections.singletonList(new ArticleLink("h1", "Title", "link", "content", null, "jornal-luanda",
                "Jornal Luanda", "jornal-luanda-general", "General", "ao", 1L, false)));
        // One event row and one weather row are written, so a count of 1 or 0 shows whether the
        // reset kept or cleared them.
        database.write("INSERT INTO event_table VALUES (?,?,?)", "e1", "Festival", 1L);
        database.write("INSERT INTO weather_table VALUES (?,?)", "Luanda", "sunny");
    }

    private int count(String table) {
        // try-with-resources closes the cursor once the count is read.
        try (android.database.Cursor rows = database.query(new SimpleSQLiteQuery("SELECT * FROM " + table))) {
            return rows.getCount();
        }
    }

    private Intent reset(ResetType type) throws Exception {
        // The type goes in as a serializable extra under ResetTypeKey, and null passes no type.
        ResetActivity activity = Robolectric.buildActivity(ResetActivity.class, new Intent().putExtra("ResetTypeKey", type)).setup().get();
        Intent[] next = new Intent[1];
        // The tables are counted only after the next screen has started.
        Backend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aPartialResetKeepsTheMenuAndOpensMainActivityWithPartial() throws Exception {
        Intent next = reset(ResetType.PARTIAL);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ResetType.PARTIAL, next.getSerializableExtra("ResetTypeKey"));
        assertEquals(0, count("publisher_table"));
        assertEquals(0, count("weather_table"));
        assertEquals(0, count("headlines_table"));
        assertEquals(16, count("main_menu_item_table"));
        assertEquals(1, count("event_table"));
        // Categories stay at the 24 loaded in setUp.
        assertEquals(24, count("category_table"));
    }

    @Test
    public void withoutATypeTheResetIsPartialAndOpensMainActivity() throws Exception {
        assertEquals(MainActivity.class.getName(), reset(null).getComponent().getClassName());
        assertEquals(16, count("main_menu_item_table"));
    }

    @Test
    public void aCompleteResetEmptiesEveryTableAndOpensStartActivity() throws Exception {
        Intent next = reset(ResetType.COMPLETE);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        for (String table : new String[]{"source_table", "main_menu_item_table", "category_table", "headlines_table", "publisher_table", "event_table", "weather_table"}) {
            // The table name is the assertion message, so a failure names the table that still has
            // rows.
            assertEquals(table, 0, count(table));
        }
    }
}

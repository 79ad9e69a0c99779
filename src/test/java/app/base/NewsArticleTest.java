/*
 * Checks that NewsArticle survives a Parcel round trip through its CREATOR, field by field,
 * including the fields that flag bits leave unset.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsArticleTest {

    private static NewsArticle roundTrip(NewsArticle article) {
        Parcel parcel = Parcel.obtain();
        article.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; rewinding to 0 lets the creator read from the
        // first field.
        parcel.setDataPosition(0);
        NewsArticle read = NewsArticle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void readsBackEveryFieldThroughCreator() {
        NewsArticle read = roundTrip(new NewsArticle(NewsType.LocalSourceNews, "Title", "pt", "link", "img", "src-1", "author", "summary"));
        assertEquals(NewsType.LocalSourceNews, read.type);
        assertEquals("Title", read.title);
        assertEquals("pt", read.countryCode);
        assertEquals("link", read.link);
        assertEquals("img", read.imageUrl);
        // The sixth string argument comes back as the date.
        assertEquals("src-1", read.date);
        assertEquals("author", read.author);
        assertEquals("summary", read.summary);
    }

    @Test
    public void defaultsBitsLeaveTheirFieldsNull() {
        // With flags 16 | 64, that is 80, the image URL and the author read back null and the
        // country code reads "ao", while the date and the summary keep their values.
        NewsArticle read = roundTrip(new NewsArticle(NewsType.BookmarkedNews, "Bookmarks", "bookmarks", "img", "date", "author", "summary", 16 | 64));
        assertEquals("ao", read.countryCode);
        assertNull(read.imageUrl);
        assertEquals("date", read.date);
        assertNull(read.author);
        assertEquals("summary", read.summary);
    }
}

/*
 * Immutable news item that travels as a Parcelable. writeToParcel writes its eight fields in a
 * fixed order, the type first as its enum name, and CREATOR, built by ParcelCreator, reads them
 * back. The shorter constructor fixes the country code to "ao" and uses a bitmask to drop optional
 * fields.
 */
package app.base;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public final class NewsArticle implements Parcelable {
    /**
     * Whatever reads the parcel has to follow writeToParcel's order: type name, title,
     * countryCode, link, imageUrl, date, author, summary.
     */
    public static final Creator<NewsArticle> CREATOR = new ParcelCreator(13);
    public final String author;
    public final String countryCode;
    public final String date;
    public final String imageUrl;
    public final String link;
    public final String summary;
    public final String title;
    public final NewsType type;

    // Bits 0x10 to 0x80 of defaults leave the matching optional field null.
    public NewsArticle(NewsType type, String title, String link, String imageUrl, String date, String author, String summary, int defaults) {
        // Example: defaults 48 (16 | 32) passes null for imageUrl and date but keeps author and
        // summary. Bits below 16 have no effect here. link moves to fourth place because the full
        // constructor takes countryCode third.
        this(type,
                title,
                "ao",
                link,
                (defaults & 16) != 0 ? null : imageUrl,
                (defaults & 32) != 0 ? null : date,
                (defaults & 64) != 0 ? null : author,
                (defaults & 128) != 0 ? null : summary);
    }

    public NewsArticle(NewsType type, String title, String countryCode, String link, String imageUrl, String date, String author, String summary) {
        this.type = type;
        this.title = title;
        this.countryCode = countryCode;
        this.link = link;
        this.imageUrl = imageUrl;
        this.date = date;
        this.author = author;
        this.summary = summary;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // type.name() throws NullPointerException when type is null, so type must be set; the
        // string fields may be null, which writeString accepts.
        parcel.writeString(this.type.name());
        parcel.writeString(this.title);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.link);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.date);
        parcel.writeString(this.author);
        parcel.writeString(this.summary);
    }
}

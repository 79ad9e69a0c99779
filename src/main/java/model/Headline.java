/*
 * Carries one headline to a details screen as a Parcelable: the article fields shown there, the
 * source id, a bookmark flag that can change, and whether the screen uses a dual-pane layout. It
 * can be built from a stored ArticleLink plus the dual-pane choice. writeToParcel and CREATOR must
 * list the fields in the same order, because a Parcel gives values back by position.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/** The headline a details screen shows, passed under DetailHeadlineKey. */
public final class Headline implements Parcelable {

    public static final Creator<Headline> CREATOR = new Creator<Headline>() {
        @Override
        public Headline createFromParcel(Parcel in) {
            // Reads in exactly writeToParcel's order: id, title, source name, date, content, link
            // and source id, then the two booleans stored as ints, where any non-zero value means
            // true.
            return new Headline(in.readString(), in.readString(), in.readString(), in.readLong(), in.readString(), in.readString(), in.readString(),
                    in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public Headline[] newArray(int size) {
            return new Headline[size];
        }
    };

    public final String id;
    public final String title;
    public final String sourceName;
    public final long date;
    public final String content;
    public final String link;
    public final String sourceId;
    /**
     * This is the only field that is not final, so the bookmark can be toggled while the headline
     * is shown; it is parcelled with its current value.
     */
    public boolean bookmarked;
    public final boolean dualPane;

    public Headline(String id, String title, String sourceName, long date, String content, String link, String sourceId, boolean bookmarked, boolean dualPane) {
        this.id = id;
        this.title = title;
        this.sourceName = sourceName;
        this.date = date;
        this.content = content;
        this.link = link;
        this.sourceId = sourceId;
        this.bookmarked = bookmarked;
        this.dualPane = dualPane;
    }

    public Headline(ArticleLink article, boolean dualPane) {
        // Maps localDate to date and isBookmarked to bookmarked; the article's image, category and
        // country fields are not carried over.
        this(article.id, article.title, article.sourceName, article.localDate, article.content, article.link, article.sourceId, article.isBookmarked, dualPane);
    }

    public final String getHeadlineId() {
        return id;
    }

    public final String getHeadlineTitle() {
        return title;
    }

    public final String getHeadlineSourceName() {
        return sourceName;
    }

    public final long getHeadlineDate() {
        return date;
    }

    public final String getHeadlineContent() {
        return content;
    }

    public final String getHeadlineLink() {
        return link;
    }

    public final boolean isHeadlineBookmarked() {
        return bookmarked;
    }

    public final void setHeadlineBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public final boolean isDualPaneView() {
        return dualPane;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(title);
        out.writeString(sourceName);
        out.writeLong(date);
        out.writeString(content);
        out.writeString(link);
        out.writeString(sourceId);
        out.writeInt(bookmarked ? 1 : 0);
        out.writeInt(dualPane ? 1 : 0);
    }
}

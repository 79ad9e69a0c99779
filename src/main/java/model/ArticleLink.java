/*
 * A plain mutable record of one stored headline: its text, link and image, the source, category
 * and country it came from, a local date and a bookmark flag. All fields are public, and the
 * constructor fills them in the order they are declared. There is no getter for isBookmarked, so
 * callers read that field directly, as Headline's constructor does.
 */
package model;

/** A stored headline (headlines_table). */
public final class ArticleLink {

    public String id;
    public String title;
    public String link;
    public String content;
    public String image;
    public String sourceId;
    public String sourceName;
    public String categoryId;
    public String categoryName;
    public String countryId;
    /**
     * Headline copies this value as its date, so whatever unit it holds passes through unchanged.
     */
    public long localDate;
    public boolean isBookmarked;

    /**
     * Most arguments are Strings in a fixed order, so swapping two of them still compiles and
     * silently stores the values in the wrong fields.
     */
    public ArticleLink(String id, String title, String link, String content, String image, String sourceId, String sourceName,
                       String categoryId, String categoryName, String countryId, long localDate, boolean isBookmarked) {
        this.id = id;
        this.title = title;
        this.link = link;
        this.content = content;
        this.image = image;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.countryId = countryId;
        this.localDate = localDate;
        this.isBookmarked = isBookmarked;
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getLink() {
        return link;
    }

    public final String getContent() {
        return content;
    }

    public final String getImage() {
        return image;
    }

    public final String getSourceId() {
        return sourceId;
    }

    public final String getSourceName() {
        return sourceName;
    }

    public final String getCategoryId() {
        return categoryId;
    }

    public final String getCategoryName() {
        return categoryName;
    }

    public final String getCountryId() {
        return countryId;
    }

    public final long getLocalDate() {
        return localDate;
    }
}

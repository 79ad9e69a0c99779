/*
 * A plain mutable record of one category of a source: its ids and names, whether the source is
 * local, its content type, URL and country, and two featured flags. The getters expose the ids,
 * the names and the flags. Only the two flags have setters.
 */
package model;

/** A source's category of one content type (category_table); the featured flags pick what the lists fetch. */
public final class CategoryEntity {

    public String id;
    public String name;
    public String sourceId;
    public String sourceName;
    public boolean sourceLocal;
    public String contentType;
    public String url;
    /**
     * Local and international featuring are separate flags, so a category may be in both lists, in
     * either one, or in neither.
     */
    public boolean featuredLocal;
    public boolean featuredInternational;
    public String countryId;

    public CategoryEntity(String id, String name, String sourceId, String sourceName, boolean sourceLocal, String contentType,
                          String url, boolean featuredLocal, boolean featuredInternational, String countryId) {
        this.id = id;
        this.name = name;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceLocal = sourceLocal;
        this.contentType = contentType;
        this.url = url;
        this.featuredLocal = featuredLocal;
        this.featuredInternational = featuredInternational;
        this.countryId = countryId;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getSourceId() {
        return sourceId;
    }

    public final String getSourceName() {
        return sourceName;
    }

    public final boolean getFeaturedLocal() {
        return featuredLocal;
    }

    public final boolean getFeaturedInternational() {
        return featuredInternational;
    }

    /**
     * Changes only this object in memory; saving the change to storage is left to the caller.
     */
    public final void setFeaturedLocal(boolean featured) {
        this.featuredLocal = featured;
    }

    public final void setFeaturedInternational(boolean featured) {
        this.featuredInternational = featured;
    }
}

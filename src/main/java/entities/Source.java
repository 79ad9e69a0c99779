/*
 * Holds one news source in mutable public fields, readable directly or through getters. Only
 * featured has a setter, so callers can change that flag in place after construction.
 */
package entities;

/** A news source (source_table); featured sources show on the home screen. */
public final class Source {

    public String id;
    public String name;
    public String url;
    public String countryId;
    public boolean featured;

    public Source(String id, String name, String url, String countryId, boolean featured) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.countryId = countryId;
        this.featured = featured;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final boolean getFeatured() {
        return featured;
    }

    /**
     * Changes this object only; nothing in this class writes the new value to the table.
     */
    public final void setFeatured(boolean featured) {
        this.featured = featured;
    }
}

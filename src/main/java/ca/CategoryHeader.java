package ca;

/** A group header: its key (category id, or 0 local and 1 international), title and the source. */
public final class CategoryHeader {

    public final String key;
    public final String title;
    public final String sourceId;

    public CategoryHeader(String key, String title, String sourceId) {
        this.key = key;
        this.title = title;
        this.sourceId = sourceId;
    }

    /**
     * This returns the same value as the title field, which the constructor sets once.
     */
    public final String getCategoryTitle() {
        return title;
    }
}

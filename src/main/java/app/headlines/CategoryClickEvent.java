package app.headlines;

import ca.CategoryHeader;

/** A click on a clickable category header. */
public final class CategoryClickEvent {

    public final CategoryHeader header;

    /**
     * HeadlinesListActivity subscribes to this and opens the category's list.
     */
    public CategoryClickEvent(CategoryHeader header) {
        this.header = header;
    }
}

package sections;

import java.util.List;

/** A home section: its title and its rows (menu items or sources). */
public final class SectionItem {

    public final String title;
    public List items;
    /**
     * Not final, unlike title, so the rows can be replaced in place.
     */
    public List previousItems;

    public SectionItem(String title, List items, List previousItems) {
        this.title = title;
        this.items = items;
        this.previousItems = previousItems;
    }
}

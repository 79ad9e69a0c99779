package sections;

import entities.MainMenuItem;

/** The page that a menu item opens. */
public final class MenuItemPage {

    /**
     * The tapped item, fixed for the page's life.
     */
    public final MainMenuItem menuItem;

    public MenuItemPage(MainMenuItem menuItem) {
        this.menuItem = menuItem;
    }
}

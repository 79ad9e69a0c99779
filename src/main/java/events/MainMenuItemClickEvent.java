package events;

import entities.MainMenuItem;

/** A click on a home menu row. */
public final class MainMenuItemClickEvent {

    public final MainMenuItem menuItem;

    public MainMenuItemClickEvent(MainMenuItem menuItem) {
        // Holds the row object itself, so its id and link stay at hand.
        this.menuItem = menuItem;
    }
}

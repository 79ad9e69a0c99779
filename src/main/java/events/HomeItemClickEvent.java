package events;

/** The edit button of a home section. */
public final class HomeItemClickEvent {

    /**
     * MENU is the menu rows section, and SOURCES the featured sources.
     */
    public enum Section {
        MENU,
        SOURCES
    }

    public final Section section;

    public HomeItemClickEvent(Section section) {
        this.section = section;
    }
}

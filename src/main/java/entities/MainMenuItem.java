/*
 * Holds one home menu row in mutable public fields; the second constructor folds a bit mask into
 * the visibility flag, then hands off to the first.
 */
package entities;

/** A row of the home menu (main_menu_item_table). */
public final class MainMenuItem {

    public String id;
    public int sortId;
    public int linkType;
    public String link;
    public boolean isVisible;

    public MainMenuItem(String id, int sortId, int linkType, String link, boolean isVisible) {
        this.id = id;
        this.sortId = sortId;
        this.linkType = linkType;
        this.link = link;
        this.isVisible = isVisible;
    }

    /** Bit 16 of defaults leaves the item visible. */
    public MainMenuItem(String id, int sortId, int linkType, String link, boolean isVisible, int defaults, Object marker) {
        // With defaults 16, 16 & 16 = 16, so the row is visible even when isVisible is false; with
        // defaults 0, isVisible alone decides.
        this(id, sortId, linkType, link, (defaults & 16) != 0 || isVisible);
    }

    public final String getId() {
        return id;
    }

    public final boolean isVisible() {
        return isVisible;
    }

    public final void setVisible(boolean visible) {
        this.isVisible = visible;
    }
}

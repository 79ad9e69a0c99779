package items;

/** A settings row: 0 About, 1 Maintenance, 2 spacer, 3 Theme. */
public final class SectionItem {

    public final int type;

    public SectionItem(int type) {
        // The type is not checked here.
        this.type = type;
    }
}

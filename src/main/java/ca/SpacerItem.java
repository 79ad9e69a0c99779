package ca;

/** The space after a group (4). */
public final class SpacerItem implements ListItem {

    @Override
    public final int getItemViewType() {
        // 4 is the spacer kind; this item carries no data.
        return 4;
    }
}

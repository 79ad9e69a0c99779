package ca;

/** A header row that opens its category's list (2). */
public final class ClickableCategoryItem implements ListItem {

    public final CategoryHeader header;

    public ClickableCategoryItem(CategoryHeader header) {
        this.header = header;
    }

    public final CategoryHeader getCategoryHeader() {
        return header;
    }

    @Override
    public final int getItemViewType() {
        // 2 marks the header the adapter makes clickable; 3 is the same header without a click.
        return 2;
    }
}

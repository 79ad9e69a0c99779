package ca;

/** A header row that does not open anything (3). */
public final class CategoryItem implements ListItem {

    public final CategoryHeader header;

    public CategoryItem(CategoryHeader header) {
        this.header = header;
    }

    public final CategoryHeader getCategoryHeader() {
        return header;
    }

    @Override
    public final int getItemViewType() {
        // 3 must differ from the other kinds in ListItem, or the adapter builds the wrong row.
        return 3;
    }
}

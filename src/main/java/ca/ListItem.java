package ca;

/** A row of HeadlineAdapter: 0 image headline, 1 text headline, 2 clickable header, 3 header, 4 spacer. */
public interface ListItem {
    /**
     * The values 0 to 4 are fixed by the implementing classes.
     */
    int getItemViewType();
}

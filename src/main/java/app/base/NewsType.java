package app.base;

/** The kinds of headline list; HeadlinesFragment branches on these ordinals. */
public enum NewsType {
    /**
     * Reordering shifts the ordinals those branches use, so new kinds go at the end.
     */
    LocalNews,
    InterNews,
    LocalInterNews,
    LocalSourceNews,
    LocalSourceCategoryNews,
    BookmarkedNews
}

package app.headlines;

/** How HeadlineAdapter lists headlines: 0 to 2 flat, 3 local and international groups, 4 category groups. */
public enum AdapterKind {
    /**
     * The ordinals 0 to 4 are what HeadlineAdapter branches on, so this order must stay.
     */
    LOCAL,
    INTER,
    LOCAL_INTER,
    BOOKMARKED,
    NEWSPAPERS
}

package resetmodel;

/** A partial reset keeps the menu, events and categories; a complete one empties everything. */
public enum ResetType {
    /**
     * Declaration order sets ordinal(): PARTIAL is 0 and COMPLETE is 1.
     */
    PARTIAL,
    COMPLETE
}

package chips;

/** What a chip shows besides its text: whether its close icon is visible. */
public final class ChipContent {

    /**
     * Chip updates this whenever its close icon's visibility changes.
     */
    public boolean closeIconVisible;

    public ChipContent(boolean closeIconVisible) {
        this.closeIconVisible = closeIconVisible;
    }
}

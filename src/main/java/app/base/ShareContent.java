package app.base;

/** What the share button sends: the title and the link. */
public final class ShareContent {

    public final String title;
    public final String text;

    /**
     * Both values are fixed at construction.
     */
    public ShareContent(String title, String text) {
        this.title = title;
        this.text = text;
    }
}

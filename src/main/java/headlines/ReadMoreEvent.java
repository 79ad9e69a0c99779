package headlines;

/** The read-more link of an article was followed. */
public final class ReadMoreEvent {

    /**
     * Fixed at construction.
     */
    public final String data;

    public ReadMoreEvent(String data) {
        this.data = data;
    }
}

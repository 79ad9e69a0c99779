package source;

/** A tagged source of data that can be cleared and released. */
public interface DataSource {
    void clear();

    void release();

    /**
     * The tag tells one source apart from others.
     */
    String getTag();
}

package m3;

/** A least-recently-used cache of a fixed number of entries. */
public final class j_2 {

    /**
     * Access order (true): a get moves its key to the end, so the first key is always the least
     * recently used.
     */
    private final java.util.LinkedHashMap<Object, Object> entries = new java.util.LinkedHashMap<>(16, 0.75f, true);
    public final long maxSize;

    public j_2(long maxSize) {
        this.maxSize = maxSize;
    }

    /** The value of a key, or null. */
    public Object a(Object key) {
        return entries.get(key);
    }

    /** Stores a value, dropping the least recently used ones past the size. */
    public void d(Object key, Object value) {
        entries.put(key, value);
        while (entries.size() > maxSize) {
            // Example, size 2: put a, put b, get a, put c drops b. A size of 0 drops each entry at
            // once.
            entries.remove(entries.keySet().iterator().next());
        }
    }
}

package v2;

/** A pooled key of the grouped map; a() gives it back. */
public interface k_2 {
    /** Returns the key to its pool. */
    void a();
}

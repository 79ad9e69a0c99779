package t3;

/** A factory of a value. */
public interface b_2 {
    /**
     * Returns an Object, so callers cast it to the type they expect.
     */
    Object get();
}

package m0;

/** A pool of reusable objects. */
public interface d_2 {
    /** Takes an object from the pool. */
    Object g();

    /** Gives an object back. */
    boolean c(Object object);
}

package b2;

/** Preconditions. */
public final class a_2 {

    /** Checks that the value is not null. */
    public static void c(Object value) {
        // This throws at once, so a null fails here rather than later where it is used.
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }
}

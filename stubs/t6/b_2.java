package t6;

/** Stand-in (Play services internals are not served): preconditions. */
public final class b_2 {

    /** The value, which must not be null. */
    public static <T> T o(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}

/*
 * Both methods give the same null-safe result through Objects.equals: two nulls are equal, one
 * null is not.
 */
package compare;

import java.util.Objects;

/** Null-safe equality. */
public final class Equality {

    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}

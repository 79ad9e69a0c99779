/*
 * Two nulls are equal and one null is unequal; otherwise first.equals(second) decides.
 */
package lang;

import java.util.Objects;

/** Null-safe equality. */
public final class ObjectUtils {

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}

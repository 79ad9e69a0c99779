/*
 * Null-safe equality, trimming, and building coroutine scopes; the four scope methods all end in
 * CoroutineScope(context), so each call makes a new scope.
 */
package text;

import java.util.Objects;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** String comparison, and coroutine scopes over a dispatcher. */
public final class StringUtils {

    /**
     * True when both are null; otherwise the first argument's equals decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** The text without leading and trailing white space. */
    public static CharSequence trim(String text) {
        // A null text throws NullPointerException here.
        return text.trim();
    }

    public static CoroutineScope wrap(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScope create(CoroutineContext context) {
        return wrap(context);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return wrap(context);
    }

    public static CoroutineScope get(CoroutineContext context) {
        return wrap(context);
    }
}

package androidx.fragment.app;

/** An unchecked wrapper of a failure; kind 1 is a startup initializer's. */
public final class WrappedException extends RuntimeException {

    public final int kind;

    public WrappedException(int kind, Throwable cause) {
        // The original failure stays reachable through getCause().
        super(cause);
        this.kind = kind;
    }
}

package n0;

/** The insets of a window by type. */
public final class a2_2 {

    public final java.util.Map<Integer, f0.c_2> insets = new java.util.HashMap<>();

    /** The insets of a type: 7 the system bars, 32 the system gestures. */
    public f0.c_2 f(int type) {
        f0.c_2 value = insets.get(type);
        // A missing type yields zero insets on every side, never null.
        return value != null ? value : new f0.c_2(0, 0, 0, 0);
    }
}

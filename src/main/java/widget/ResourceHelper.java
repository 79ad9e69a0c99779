package widget;

/** The drawable state a tint is taken for: the plain state. */
public final class ResourceHelper {

    /**
     * An empty state set stands for the plain state, with no state flag set.
     */
    public static final int[] STATE_SET = new int[0];
}

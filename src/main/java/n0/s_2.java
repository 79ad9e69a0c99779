package n0;

/** Applies window insets to a view. */
public interface s_2 {
    /**
     * Called with the view and its insets. The result is also insets.
     */
    c2_2 b(android.view.View view, c2_2 insets);
}

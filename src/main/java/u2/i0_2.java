package u2;

/** A bottom sheet's insets callback: whether it takes the gesture insets (x) and its behaviour (y). */
public final class i0_2 {

    public final boolean x;
    /**
     * y is typed Object, so users cast it to the behaviour.
     */
    public final Object y;

    public i0_2(boolean x, Object y) {
        this.x = x;
        this.y = y;
    }
}

package n0;

/** A window's insets. */
public final class c2_2 {

    public final a2_2 a = new a2_2();

    /** The bottom system window inset. */
    public int a() {
        // Type 7 is the system bars. With no insets set, this is 0.
        return a.f(7).d;
    }
}

package f0;

/** Insets: left (a), top (b), right (c) and bottom (d). */
public final class c_2 {

    public final int a;
    public final int b;
    public final int c;
    public final int d;

    /**
     * Stored as given. Negative values are not rejected.
     */
    public c_2(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}

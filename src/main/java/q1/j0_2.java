package q1;

/** A view's initial padding: start (a), top (b), end (c) and bottom (d). */
public final class j0_2 {

    /**
     * Final, so the padding seen at creation is kept as it was.
     */
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public j0_2(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}

package v2;

/** A bucket of the grouped linked map: its key (a), values (b) and the next (c) and previous (d) buckets. */
public final class f_2 {

    public final Object a;
    public java.util.List b;
    /**
     * A new bucket links to itself in both directions, forming a one-element ring.
     */
    public f_2 c = this;
    public f_2 d = this;

    public f_2(Object a) {
        this.a = a;
    }
}

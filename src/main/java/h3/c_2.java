package h3;

/** A registered pair: the model class (a) and the resource class (b). */
public final class c_2 {

    public final Class a;
    public final Class b;

    /**
     * Stored as given. Nothing checks that a or b is non-null.
     */
    public c_2(Class a, Class b) {
        this.a = a;
        this.b = b;
    }
}

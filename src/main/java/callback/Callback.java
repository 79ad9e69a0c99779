package callback;

/** A callback of the given kind on its owner. */
public final class Callback {

    /**
     * kind selects what runs on owner; both are fixed at construction.
     */
    public final int kind;
    public final Object owner;

    public Callback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}

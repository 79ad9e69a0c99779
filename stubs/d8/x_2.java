package d8;

/** Stand-in (Play services measurement internals are not served): a script scope. */
public final class x_2 {

    public final java.util.Map<String, Object> values = new java.util.HashMap<>();
    public x_2 parent;

    /** A child scope. */
    public x_2 i() {
        x_2 child = new x_2();
        child.parent = this;
        return child;
    }

    /** Binds a name in this scope. */
    public void j(String name, Object value) {
        values.put(name, value);
    }
}

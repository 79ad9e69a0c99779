package wrap;

/** A named component's factory, wrapped so that it runs under the component's name. */
public final class ComponentWrapper {

    public final int kind;
    public final Object component;
    public final String name;

    /**
     * Stores the arguments as given; none is checked for null.
     */
    public ComponentWrapper(int kind, Object component, String name) {
        this.kind = kind;
        this.component = component;
        this.name = name;
    }
}

package components;

import java.util.Set;

/** A component: its name, interfaces, dependencies, how it is instantiated, its type, factory and events. */
public final class ComponentInfo {

    public final String name;
    public final Set interfaces;
    public final Set dependencies;
    public final int instantiation;
    public final int type;
    public final Object factory;
    public final Set publishedEvents;

    /**
     * The sets are stored as given, not copied, so changing one afterwards also changes this
     * component.
     */
    public ComponentInfo(String name, Set interfaces, Set dependencies, int instantiation, int type, Object factory, Set publishedEvents) {
        this.name = name;
        this.interfaces = interfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }
}

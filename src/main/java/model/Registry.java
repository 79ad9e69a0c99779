package model;

import java.util.HashMap;
import java.util.Map;

/** The model loader factories by model and data class; build makes the loader for a pair. */
public final class Registry {

    public final Map<String, ModelLoaderFactory> factories = new HashMap<>();

    public final void register(Class model, Class data, ModelLoaderFactory factory) {
        // The key is both class names joined by "->". Registering the same pair again replaces the
        // earlier factory.
        factories.put(model.getName() + "->" + data.getName(), factory);
    }

    public final ModelLoader build(Class model, Class data) {
        ModelLoaderFactory factory = factories.get(model.getName() + "->" + data.getName());
        if (factory == null) {
            // An unregistered pair fails here instead of yielding null.
            throw new IllegalArgumentException("No loader for " + model.getName() + " to " + data.getName());
        }
        return factory.build(this);
    }
}

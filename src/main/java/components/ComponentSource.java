package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/** Turns a registrar's components into the list to register. */
public interface ComponentSource {
    /**
     * The raw List is unchecked here, so a wrong element type fails only where it is used.
     */
    List processRegistrar(ComponentRegistrar registrar);
}

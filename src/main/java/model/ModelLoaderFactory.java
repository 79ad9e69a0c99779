package model;

/** Builds a model loader, using the registry for the loaders it builds on. */
public interface ModelLoaderFactory {
    /**
     * Loaders that wrap other loaders get them from the registry passed in.
     */
    ModelLoader build(Registry registry);
}

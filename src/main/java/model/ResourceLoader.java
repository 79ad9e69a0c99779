package model;

/** Loads a resource by its id. */
public final class ResourceLoader implements ModelLoader {

    /**
     * kind selects which resource loader this is. It is only stored here.
     */
    public final int kind;

    public ResourceLoader(int kind) {
        this.kind = kind;
    }
}

package model;

/** Loads a stream through the loader it wraps (kind 0: a Uri's stream). */
public final class StreamLoader implements ModelLoader {

    /**
     * The loader this one reads through. kind says what it loads.
     */
    public final ModelLoader wrapped;
    public final int kind;

    public StreamLoader(ModelLoader wrapped, int kind) {
        this.wrapped = wrapped;
        this.kind = kind;
    }
}

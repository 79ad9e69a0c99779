package model;

/** Loads the data of a model, such as a stream for a Uri. */
public interface ModelLoader {
}

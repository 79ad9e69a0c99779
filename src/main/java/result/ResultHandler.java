package result;

/** Receives the outcome of a piece of work. */
public interface ResultHandler {
}

package loader;

/** Told of a loader's events: an event code and its data. */
public interface Loader {
    /**
     * What data holds depends on the event code.
     */
    void onEvent(int event, Object data);
}

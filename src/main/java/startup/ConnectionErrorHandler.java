package startup;

/** Told when a backend call finds no network. */
public interface ConnectionErrorHandler {
    /**
     * Called without details. Only the lack of a network is reported.
     */
    void onConnectionError();
}

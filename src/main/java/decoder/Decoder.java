package decoder;

/** Told when decoding ends: done, or failed with an error. */
public interface Decoder {
    void onDone();

    /**
     * Receives the cause of the failure.
     */
    void onError(Throwable error);
}

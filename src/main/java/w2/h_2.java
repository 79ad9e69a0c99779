package w2;

/** A pooled SHA-256 digest. */
public final class h_2 {

    /**
     * MessageDigest is not thread-safe, so each pooled holder owns its own.
     */
    public final java.security.MessageDigest x;

    public h_2(java.security.MessageDigest x) {
        this.x = x;
    }
}

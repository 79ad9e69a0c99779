package s2;

/** A cache key. */
public interface f_2 {
    /** Feeds the key into a digest. */
    void b(java.security.MessageDigest digest);
}

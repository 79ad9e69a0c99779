package t8;

/** Makes the objects a pool hands out. */
public final class c_2 {

    /**
     * kind and owner are stored, but create always makes a digest holder.
     */
    public final int kind;
    public final Object owner;

    public c_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Kind 11: a new SHA-256 digest holder. */
    public Object create() {
        try {
            // Every Java platform must support SHA-256, so the catch is not expected to run.
            return new w2.h_2(java.security.MessageDigest.getInstance("SHA-256"));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

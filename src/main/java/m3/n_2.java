package m3;

/** The hex digits, and the buffer a SHA-256 digest is written into as hex. */
public final class n_2 {

    public static final char[] a = "0123456789abcdef".toCharArray();
    /**
     * 64 chars: a 32-byte SHA-256 digest takes two hex digits per byte.
     */
    public static final char[] b = new char[64];
}

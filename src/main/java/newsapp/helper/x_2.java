package newsapp.helper;

/** A buffered stream: its buffer (x) and how far it may be reset (z). */
public final class x_2 {

    /**
     * Starts empty, so nothing is buffered until x is replaced.
     */
    public byte[] x = new byte[0];
    public int z;
}

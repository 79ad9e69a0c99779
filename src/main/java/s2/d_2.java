package s2;

/** A reader of an image stream. */
public interface d_2 {
    /** Reads what the stream holds, such as its image orientation. */
    int b(java.io.InputStream stream, v2.h_2 options) throws java.io.IOException;
}

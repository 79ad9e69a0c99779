package b3;

/** The callbacks of an image decode. */
public interface n_2 {
    /** The bounds of the image are known. */
    void g();

    /** The image is decoded; a recorded read error is raised. */
    void d(android.graphics.Bitmap bitmap, v2.d_2 pool) throws java.io.IOException;
}

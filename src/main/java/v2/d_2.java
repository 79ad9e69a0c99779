package v2;

/** A pool of bitmaps. */
public interface d_2 {
    /** Takes back a bitmap that will not be used. */
    void b(android.graphics.Bitmap bitmap);
}

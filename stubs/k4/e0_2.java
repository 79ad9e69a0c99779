package k4;

/** Stand-in (Firebase is not rebuilt): a builder holding a content callback. */
public final class e0_2 {

    public Object z;

    public e0_2(Object z) {
        this.z = z;
    }
}

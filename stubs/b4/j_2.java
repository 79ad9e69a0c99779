package b4;

/** Stand-in (Play services ads are not rebuilt): an ad load error, its code and message. */
public final class j_2 {

    public final int code;
    public final String message;

    public j_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

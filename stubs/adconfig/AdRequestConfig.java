package adconfig;

/** Stand-in (ads are not rebuilt): the options of an ad request, by kind. */
public final class AdRequestConfig {

    public final int kind;

    public AdRequestConfig(int kind) {
        this.kind = kind;
    }
}

package s3;

/** Stand-in (Firebase is not rebuilt): a transport made of a context and its settings. */
public final class e_2 {

    public final android.content.Context context;
    public final d_2 settings;

    public e_2(android.content.Context context, d_2 settings) {
        this.context = context;
        this.settings = settings;
    }
}

package support;

/** Stand-in (Firebase is not rebuilt): the default Firebase app, a plain token here. */
public final class FirebaseAppHolder {

    private static final FirebaseAppHolder DEFAULT = new FirebaseAppHolder();

    public static FirebaseAppHolder getDefault() {
        return DEFAULT;
    }
}

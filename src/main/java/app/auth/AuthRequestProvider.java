package app.auth;

/** Builds the authentication request of the stored user (AuthRequestFunction of any kind above 4). */
public final class AuthRequestProvider {

    /**
     * The one shared instance handed to AuthRequestFunction.
     */
    public static final AuthRequestProvider INSTANCE = new AuthRequestProvider();
}

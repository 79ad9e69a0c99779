package auth;

import app.auth.AuthHelper;

/** The token of the stored user, for the headline fetchers. */
public final class AuthTokens {

    public static String get() {
        // Nothing is kept here; each call asks AuthHelper again.
        return AuthHelper.getToken();
    }
}

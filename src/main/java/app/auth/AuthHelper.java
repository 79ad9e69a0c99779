package app.auth;

import android.util.Base64;

import com.google.gson.Gson;
import com.valtedor.news.data_layer.api.DataAuthRequest;

import java.nio.charset.StandardCharsets;

/** The token the backend checks: the stored user's authentication request, as Base64 JSON. */
public final class AuthHelper {

    public static String getToken() {
        DataAuthRequest request = (DataAuthRequest) new AuthRequestFunction(5, AuthRequestProvider.INSTANCE).invoke();
        // NO_WRAP keeps the Base64 on one line, since a line break would split the header value.
        return "Bearer " + Base64.encodeToString(new Gson().toJson(request).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

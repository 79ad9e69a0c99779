/*
 * Map step of the sign-up: turns the answer into six preference entries, three per value, which
 * UserInitiateSuccessHandler then writes in one commit.
 */
package com.valtedor.news.data_layer.api;

import android.util.Base64;

import com.valtedor.news.security.RawValues;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import functions.Callback;
import mc.FeaturedUpdater;

/** Sign-up: the user id and auth code, encrypted under the decryption key, as preference entries. */
final class UserInitiateMapper implements Callback {
    final UserInitiateCallback callback;

    UserInitiateMapper(UserInitiateCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        UserInitiateResult result = (UserInitiateResult) value;
        Map<String, String> entries = new HashMap<>();
        // Each value is encrypted separately, with its own iv and salt.
        put(entries, "user_id_", result.userId);
        put(entries, "user_auth_code_", result.authCode);
        return entries;
    }

    private static void put(Map<String, String> entries, String prefix, String plain) {
        // FeaturedUpdater.encrypt returns the encrypted, iv and salt parts, keyed by the
        // decryptionKey value; a null userId or authCode throws here, and the throw fails the
        // Single so the error step runs.
        HashMap<String, byte[]> parts = FeaturedUpdater.encrypt(plain.getBytes(StandardCharsets.UTF_8), RawValues.decryptionKey.getValue().toCharArray());
        // Each part is stored as single-line Base64 under the prefix plus v, i or s, for example
        // user_id_v, user_id_i and user_id_s.
        entries.put(prefix + "v", Base64.encodeToString(parts.get("encrypted"), Base64.NO_WRAP));
        entries.put(prefix + "i", Base64.encodeToString(parts.get("iv"), Base64.NO_WRAP));
        entries.put(prefix + "s", Base64.encodeToString(parts.get("salt"), Base64.NO_WRAP));
    }
}

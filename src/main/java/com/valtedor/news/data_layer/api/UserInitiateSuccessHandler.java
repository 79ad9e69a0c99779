/*
 * Success step of the sign-up: writes every mapped entry through one editor and only then reports
 * the new user.
 */
package com.valtedor.news.data_layer.api;

import android.content.SharedPreferences;

import java.util.Map;

import functions.Callback;
import kotlin.Unit;
import prefs.PrefsHelper;

/** Sign-up: stores the user, then reports it. */
final class UserInitiateSuccessHandler implements Callback {
    final UserInitiateCallback callback;

    UserInitiateSuccessHandler(UserInitiateCallback callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object value) {
        SharedPreferences.Editor editor = PrefsHelper.prefs.edit();
        for (Map.Entry<String, String> entry : ((Map<String, String>) value).entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // commit writes synchronously, so the stored id and auth code can already be read by
        // whatever onUserInitiated starts.
        editor.commit();
        callback.onUserInitiated();
        return Unit.INSTANCE;
    }
}

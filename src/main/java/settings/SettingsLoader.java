package settings;

import org.json.JSONException;
import org.json.JSONObject;

import app.AppContext;

/** Reads report settings from their JSON. */
public interface SettingsLoader {
    /**
     * Missing or malformed fields surface as JSONException.
     */
    AppSettings buildFromJson(AppContext clock, JSONObject object) throws JSONException;
}

/*
 * Supplies authentication values through a no-argument function object whose behaviour is picked
 * by an integer kind. Kinds 0 to 4 each return one value from a RawValues receiver. Any other kind
 * treats the receiver as an AuthRequestProvider and builds a DataAuthRequest from the app name
 * resource, fixed package and version constants, two encrypted preference entries and a timestamp.
 */
package app.auth

import android.util.Base64
import com.valtedor.news.data_layer.api.DataAuthRequest
import com.valtedor.news.security.RawValues
import mc.FeaturedUpdater
import prefs.PrefsHelper
import nl.sentongo.angola.R
import app.AppContext

/**
 * The expected type of receiver depends on kind, so a mismatched pair is only caught by a
 * ClassCastException when invoke runs, not at construction.
 */
class AuthRequestFunction(private val kind: Int, private val receiver: Any?) : () -> Any? {

    override fun invoke(): Any? {

        kind?.let {
            when (it) {
                0 -> return (receiver as RawValues).getAuthCode()
                1 -> return (receiver as RawValues).getPassword()
                2 -> return (receiver as RawValues).getDebugUrl()
                3 -> return (receiver as RawValues).getProductionUrl()
                4 -> return (receiver as RawValues).getStagingUrl()
            }
        }

        return (receiver as AuthRequestProvider).createRequest()
    }

    /**
     * Both user fields are restored the same way. Three preference strings ending in _v, _i and _s
     * are Base64-decoded with NO_WRAP into the encrypted, iv and salt entries. They are then
     * decrypted with the characters of RawValues.decryptionKey.
     */
    private fun AuthRequestProvider.createRequest(): DataAuthRequest {

        val applicationName: String = AppContext.get().resources.getString(R.string.app_name)
        val packageName: String = "com.example.news"
        val versionCode: Int = 106

        // The stored user id is kept as Base64 salt, iv and ciphertext parts
        val userName: String = with(PrefsHelper.preferences) {
            val v = getString("user_id_v", "")!!
            val i = getString("user_id_i", "")!!
            val s = getString("user_id_s", "")!!
            val parts = hashMapOf(
                    "salt" to Base64.decode(s, Base64.NO_WRAP),
                    "iv" to Base64.decode(i, Base64.NO_WRAP),
                    "encrypted" to Base64.decode(v, Base64.NO_WRAP))
            // A null result from decrypt becomes an empty user name rather than stopping the
            // request. Otherwise the bytes are read as UTF-8.
            FeaturedUpdater.decrypt(parts, RawValues.decryptionKey.value.toCharArray())?.toString(Charsets.UTF_8) ?: ""
        }

        // This uses the same decoding as the user id, but reads the user_auth_code_* keys.
        val authCode: String = with(PrefsHelper.preferences) {
            val v = getString("user_auth_code_v", "")!!
            val i = getString("user_auth_code_i", "")!!
            val s = getString("user_auth_code_s", "")!!
            val parts = hashMapOf(
                    "salt" to Base64.decode(s, Base64.NO_WRAP),
                    "iv" to Base64.decode(i, Base64.NO_WRAP),
                    "encrypted" to Base64.decode(v, Base64.NO_WRAP))
            FeaturedUpdater.decrypt(parts, RawValues.decryptionKey.value.toCharArray())?.toString(Charsets.UTF_8) ?: ""
        }

        val time: String = RawValues.timeStamp.value

        // The arguments must follow the constructor order: name, package, version code, user, auth
        // code, time.
        return DataAuthRequest(applicationName, packageName, versionCode, userName, authCode, time)
    }
}

/*
 * Reads and writes two string tokens in the given SharedPreferences, each under its own fixed key.
 * The setters and the clear use apply, which updates memory at once and writes to disk
 * asynchronously.
 */
package keyvalue

import android.content.SharedPreferences

/** The stored refresh token, kept in shared preferences so the session survives a restart. */
class ChatSettingsStore(private val preferences: SharedPreferences) {

    /**
     * Returns null if no token was ever stored, or after clearRefreshToken.
     */
    fun getRefreshToken(): String? = preferences.getString(KEY_REFRESH_TOKEN, null)

    fun setRefreshToken(refreshToken: String) {
        preferences.edit().putString(KEY_REFRESH_TOKEN, refreshToken).apply()
    }

    fun clearRefreshToken() {
        preferences.edit().remove(KEY_REFRESH_TOKEN).apply()
    }

    fun getFirebaseToken(): String? = preferences.getString(KEY_FIREBASE_TOKEN, null)

    fun setFirebaseToken(token: String) {
        preferences.edit().putString(KEY_FIREBASE_TOKEN, token).apply()
    }

    private companion object {
        /**
         * Renaming either key would lose tokens stored under the old name.
         */
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_FIREBASE_TOKEN = "firebase_token"
    }
}

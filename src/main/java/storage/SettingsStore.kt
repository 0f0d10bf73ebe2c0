package storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The app's settings, kept in the shared preferences the singleton graph provides. */
class SettingsStore(val preferences: SharedPreferences) {

    // The same preferences, under the name the sign-in's set-up and app.usecase.setLanguage read
    val sharedPreferences get() = preferences

    /** The String stored under [key]; empty while nothing is stored. */
    fun getString(key: String): String = preferences.getString(key, null).orEmpty()

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    /** The flag stored under [key]; false while nothing is stored. */
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * The Long stored under [key], now and after each change; 0 while nothing is stored. The
     * preference listener is detached when the collector stops.
     */
    fun buildFlow(key: String): Flow<Long> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changed ->
            if (changed == key) trySend(prefs.getLong(key, 0L))
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        send(preferences.getLong(key, 0L))
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()
}

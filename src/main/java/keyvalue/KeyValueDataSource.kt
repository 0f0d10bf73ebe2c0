/*
 * A thin wrapper over the settings store's SharedPreferences. Getters return null or the given
 * default when a key is absent, and each setter applies one edit.
 */
package keyvalue

import storage.SettingsStore

/** Single values kept in the settings store, read and written by key. */
class KeyValueDataSource(val settings: SettingsStore) {
    fun getString(key: String): String? = settings.preferences.getString(key, null)

    /**
     * A null value removes the key, as SharedPreferences putString does with null.
     */
    fun putString(key: String, value: String?) {
        settings.preferences.edit().putString(key, value).apply()
    }

    fun getLong(key: String, default: Long): Long = settings.preferences.getLong(key, default)

    fun putLong(key: String, value: Long) {
        settings.preferences.edit().putLong(key, value).apply()
    }

    fun remove(key: String) {
        settings.preferences.edit().remove(key).apply()
    }
}

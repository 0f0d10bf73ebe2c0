package keyvalue

import storage.SettingsStore

/** Single values kept in the settings store, read and written by key. */
class KeyValueDataSource(private val settingsStore: SettingsStore) {
    fun getString(key: String): String? = settingsStore.preferences.getString(key, null)

    fun putString(key: String, value: String?) {
        settingsStore.preferences.edit().putString(key, value).apply()
    }

    fun getLong(key: String, default: Long): Long = settingsStore.preferences.getLong(key, default)

    fun putLong(key: String, value: Long) {
        settingsStore.preferences.edit().putLong(key, value).apply()
    }

    fun remove(key: String) {
        settingsStore.preferences.edit().remove(key).apply()
    }
}

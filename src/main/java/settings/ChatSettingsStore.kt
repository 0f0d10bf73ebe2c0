package settings

import android.content.SharedPreferences
import storage.SettingsStore

/**
 * A view of the settings store for one consumer; kind 1 is the app sync's, kind 2 the chat's.
 * The chat's endpoints ([settings]) live in [endpoints] when given: the encrypted app preferences
 * that the chat's Retrofit and sockets read their URLs from (ServiceFactory #38, #45).
 */
class ChatSettingsStore(val store: SettingsStore, val kind: Int, val endpoints: SharedPreferences? = null) {
    val settings: SettingsStore = endpoints?.let { SettingsStore(it) } ?: store
}

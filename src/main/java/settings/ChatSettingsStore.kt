package settings

import storage.SettingsStore

/**
 * A view of the settings store for one consumer; kind 1 is the app sync's, kind 2 the chat's.
 */
class ChatSettingsStore(val store: SettingsStore, val kind: Int) {
    val settings: SettingsStore get() = store
}

package chatlocal

import chatcache.ChatCache
import kotlinx.coroutines.flow.StateFlow
import rooms.RoomsUser
import settings.ChatSettingsStore

/** The chat's local side: the in-memory cache and the chat settings kept in the settings store. */
class ChatLocalDataSource(
    val cache: ChatCache,
    val settingsStore: ChatSettingsStore
) {
    val user: StateFlow<RoomsUser?> get() = cache.user

    val preferences = ChatPreferences(settingsStore.store.preferences)

    fun saveCurrentWardId(wardId: String) {
        preferences.saveCurrentWardId(wardId)
    }

    fun saveUser(user: RoomsUser) {
        cache.user.value = user
    }
}

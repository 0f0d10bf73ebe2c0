package chatlocal

import chatcache.ChatCache
import settings.ChatSettingsStore

/** The chat's local side: the in-memory cache and the chat settings kept in the settings store. */
class ChatLocalDataSource(
    val cache: ChatCache,
    val settingsStore: ChatSettingsStore
)

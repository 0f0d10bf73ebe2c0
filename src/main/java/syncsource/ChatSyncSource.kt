package syncsource

import app.database.dao.AnnouncementUseCase
import app.database.dao.BlackHatQueryDao
import app.notificationcenter.NoOpCenterCallbacks
import settings.ChatSettingsStore
import synccache.SyncCache

/**
 * Local side of the app sync: the sync tables of the app database (query and entry DAOs), the
 * callbacks (kind 10), the sync settings kept in the settings store, and the in-memory sync cache.
 */
class ChatSyncSource(
    val queryDao: BlackHatQueryDao,
    val entryDao: AnnouncementUseCase,
    val callbacks: NoOpCenterCallbacks,
    val settingsStore: ChatSettingsStore,
    val syncCache: SyncCache
)

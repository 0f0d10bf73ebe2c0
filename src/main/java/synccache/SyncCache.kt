package synccache

import java.util.concurrent.ConcurrentHashMap

/** What the last sync brought, held for the session: the flags per account and when they came. */
class SyncCache {
    val flags = ConcurrentHashMap<Int, Map<String, Any>>()
    val syncedAt = ConcurrentHashMap<Int, Long>()

    fun store(accountId: Int, values: Map<String, Any>) {
        flags[accountId] = values
        syncedAt[accountId] = System.currentTimeMillis()
    }
}

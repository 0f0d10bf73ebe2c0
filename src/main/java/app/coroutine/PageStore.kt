package app.coroutine

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Pages by key, fetched one at a time under a lock and kept until the store is dropped. */
class PageStore(private val fetch: suspend (String) -> Any?) {
    private val mutex = Mutex()
    private val pages = MutableStateFlow<Map<String, Any?>>(emptyMap())

    // Fetches the page again even when it is kept; a failed fetch leaves the kept pages as they were.
    suspend fun load(key: String?): Any? = mutex.withLock {
        val page = fetch(key.orEmpty())
        pages.value = pages.value + (key.orEmpty() to page)
        page
    }

    // The kept page, else a fresh fetch.
    suspend fun loadPage(key: String?): Any? =
        mutex.withLock { pages.value[key.orEmpty()] } ?: load(key)

    // A snapshot of the kept pages.
    suspend fun state(): Map<String, Any?> = mutex.withLock { pages.value }

    companion object {
        // The kept pages, updated as pages are fetched.
        @JvmStatic
        suspend fun observe(store: PageStore): StateFlow<Map<String, Any?>> = store.mutex.withLock { store.pages }
    }
}

package app.sync

/**
 * A source that loads its page when asked.
 */
interface PageSource {
    suspend fun load()
}

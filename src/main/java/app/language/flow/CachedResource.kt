package app.language.flow

/**
 * A cached element that loads its content when collected.
 */
interface CachedResource {
    suspend fun load()
}

package app.sync

class PageLoadContinuation(private val source: PageSource) {
    /**
     * Only delegates to the source. Any failure from load propagates to the caller.
     */
    suspend fun run() {
        source.load()
    }
}

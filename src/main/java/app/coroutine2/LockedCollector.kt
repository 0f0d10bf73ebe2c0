package app.coroutine2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun <T> FlowCollector<T>.LockedCollector(source: LockedSource<T>) {
    val mutex = source.mutex
    // Held through emitAll, so collectors of one source take turns.
    mutex.lock(owner = null)
    try {
        source.awaitReady()
        emitAll(source.holder.flow)
    } finally {
        mutex.unlock(owner = null)
    }
}

package app.coroutine2

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex

/**
 * A flow whose collectors take turns through [mutex], readable once [ready] completes
 * (collected by [LockedCollector]).
 */
class LockedSource<T>(val holder: Holder<T>, private val ready: Deferred<Unit>) {
    val mutex = Mutex()

    /** Suspends until the source is ready. */
    suspend fun awaitReady() {
        ready.await()
    }

    /** Holds the source's [flow]. */
    class Holder<T>(val flow: Flow<T>)
}

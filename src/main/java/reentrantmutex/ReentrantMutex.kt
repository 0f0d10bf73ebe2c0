package reentrantmutex

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Runs [block] holding this mutex. A coroutine that already holds it through this function runs
 * [block] at once instead of waiting on itself.
 */
suspend fun <T> Mutex.withReentrantLock(block: suspend () -> T): T {
    val key = ReentrantMutexKey(this)
    if (currentCoroutineContext()[key] != null) return block()
    return withContext(ReentrantMutexElement(key)) { withLock { block() } }
}

class ReentrantMutexElement(override val key: ReentrantMutexKey) : CoroutineContext.Element

data class ReentrantMutexKey(val mutex: Mutex) : CoroutineContext.Key<ReentrantMutexElement>

package app.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * Binds receiver now; block runs later, once per invocation, in the caller's scope.
 */
fun <T, R> suspendBlockContinuation(
    block: suspend (T) -> R,
    receiver: T
): suspend CoroutineScope.() -> R = {
    block(receiver)    // runs the suspend lambda with the given receiver
}

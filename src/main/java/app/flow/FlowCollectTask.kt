package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate

/**
 * Never returns while the flow keeps emitting, so a caller only resumes after the flow completes
 * or the coroutine is cancelled.
 */
suspend inline fun <T> flowCollectTask(
    conflated: Boolean,
    flow: Flow<T>,
    noinline action: suspend (T) -> Unit,
) {
    // Conflated: skip values emitted while the action is busy.
    // Otherwise: cancel the running action when a newer value arrives.
    if (conflated) {
        flow.conflate().collect(action)
    } else {
        flow.collectLatest(action)
    }
}

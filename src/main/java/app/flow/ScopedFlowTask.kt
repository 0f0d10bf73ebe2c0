package app.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> scopedFlowTask(
    dataStore: LifecycleOwner,
    storeKey: Lifecycle.State,
    conflated: Boolean,
    flow: Flow<T>,
    action: suspend (T) -> Unit
) {
    // Collection runs inside repeatOnLifecycle, so it is active only while the owner is at
    // least in the given state.
    dataStore.repeatOnLifecycle(storeKey) {
        flowCollectTask(conflated, flow, action)
    }
}

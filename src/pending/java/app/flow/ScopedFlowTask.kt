package app.flow

import c2.StoreHolder
import c2.StoreKey
import c2.withStore
import kotlinx.coroutines.flow.Flow

suspend fun <T> scopedFlowTask(
    dataStore: StoreHolder,
    storeKey: StoreKey,
    conflated: Boolean,
    flow: Flow<T>,
    action: suspend (T) -> Unit
) {
    // Collection runs inside withStore, so the store key applies for the flow's whole lifetime.
    withStore(dataStore, storeKey) {
        flowCollectTask(conflated, flow, action)
    }
}

package flow

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/** The flow operators the use cases chain, taking their steps as suspend functions. */
@OptIn(ExperimentalCoroutinesApi::class)
object FlowOps {
    // Each upstream value is turned by transform into a flow (or one value); a newer upstream
    // value cancels the flow of the older one.
    fun switchMap(transform: suspend (Any?) -> Any?, upstream: Flow<*>): Flow<Any?> =
        upstream.transformLatest { value ->
            when (val result = transform(value)) {
                is Flow<*> -> result.collect { emit(it) }
                else -> emit(result)
            }
        }

    fun mapEach(upstream: Flow<*>, transform: suspend (Any?) -> Any?): Flow<Any?> = upstream.map(transform)

    // The first value, or null when the flow ends empty.
    suspend fun awaitFirst(flow: Flow<*>): Any? = flow.firstOrNull()

    // The first value; throws NoSuchElementException when the flow ends empty.
    suspend fun awaitValue(flow: Flow<*>): Any? = flow.first()
}

package wrapper

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold flow that runs its block again for every collector, as `flow {}` does. kind is the
 * variant the shrinker's merged flow classes were built with; the block-backed flow is kind 3.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ListWrapper<T>(
    val kind: Int,
    private val block: suspend (FlowCollector<T>) -> Unit
) : AbstractFlow<T>() {
    // A flow whose block passes on everything upstream emits
    constructor(kind: Int, upstream: Flow<T>) : this(kind, { collector -> upstream.collect(collector) })

    override suspend fun collectSafely(collector: FlowCollector<T>) {
        block(collector)
    }
}

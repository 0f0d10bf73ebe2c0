package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects [upstream] on behalf of [owner]; kind 8 hands each value on unchanged. */
class BoundMappedFlow<T>(
    val kind: Int,
    private val upstream: Flow<T>,
    val owner: Any?
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { collector.emit(it) }
    }
}

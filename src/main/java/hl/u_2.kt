package hl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that hands each value of [upstream] to [action] and emits what it returns (the sign-in's
 * user loads, each stored by its update step before it is passed on).
 */
class u_2(
    private val upstream: Flow<*>,
    private val action: suspend (Any?) -> Any?,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { collector.emit(action(it)) }
    }
}

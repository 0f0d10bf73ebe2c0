package app.chat.messages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

/**
 * Flow whose collection is selected by [kind]: most kinds forward [source] into a
 * [TransformingCollector], the others apply `catch` or `combine` with [argument].
 */
class TransformingFlow(
    val kind: Int,
    val source: Any?,
    val argument: Any?,
) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Kinds 0 to 3 pass their own number to TransformingCollector, while later kinds map
            // to different collector numbers.
            0 -> (source as Flow<Any?>).collect(TransformingCollector(0, collector, argument))
            1 -> (source as Flow<Any?>).collect(TransformingCollector(1, collector, argument))
            2 -> (source as Flow<Any?>).collect(TransformingCollector(2, collector, argument))
            3 -> (source as Flow<Any?>).collect(TransformingCollector(3, collector, argument))
            // From kind 4 the collector number no longer equals the kind, so kinds are not
            // interchangeable with collector numbers.
            4 -> (source as Flow<Any?>).collect(TransformingCollector(6, collector, argument))
            5 -> (source as Flow<Any?>).collect(TransformingCollector(7, collector, argument))
            6 -> (source as Flow<Any?>).collect(TransformingCollector(8, collector, argument))
            7 -> (source as Flow<Any?>).collect(TransformingCollector(9, collector, argument))
            8 -> (source as Flow<Any?>).collect(TransformingCollector(10, collector, argument))
            9 -> (source as Flow<Any?>).collect(TransformingCollector(12, collector, argument))
            // Upstream errors are handed to the handler together with the collector
            10 -> (source as Flow<Any?>)
                .catch(argument as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                .collect(collector)
            11 -> {
                // The array must hold at least three flows, and argument must take three values.
                val flows = source as Array<Flow<Any?>>
                combine(
                    flows[0],
                    flows[1],
                    flows[2],
                    argument as suspend (Any?, Any?, Any?) -> Any?
                ).collect(collector)
            }
            12 -> {
                // The array must hold at least four flows, and argument must take four values.
                val flows = source as Array<Flow<Any?>>
                combine(
                    flows[0],
                    flows[1],
                    flows[2],
                    flows[3],
                    argument as suspend (Any?, Any?, Any?, Any?) -> Any?
                ).collect(collector)
            }
            13 -> (source as Flow<Any?>).collect(TransformingCollector(16, collector, argument))
            14 -> (source as Flow<Any?>).collect(TransformingCollector(18, collector, argument))
            else -> (source as Flow<Any?>).collect(TransformingCollector(19, collector, argument))
        }
    }
}

package app.chat.messages

import entity.MessageItem
import kotlinx.coroutines.flow.FlowCollector
import repository.ChatRepository

/**
 * Downstream side of [TransformingFlow]: transforms each upstream value by [kind] and passes it
 * on to [downstream]; [argument] is what the transform needs.
 */
class TransformingCollector(
    private val kind: Int,
    private val downstream: FlowCollector<Any?>,
    private val argument: Any?,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // A thread's stored message rows become domain messages through the repository's mapper.
            18 -> {
                val mapper = (argument as ChatRepository).chatMapper
                downstream.emit((value as List<MessageItem>).map { mapper.toMessageDomain(it) })
            }
            else -> throw IllegalArgumentException("No transform for collector kind $kind")
        }
    }
}

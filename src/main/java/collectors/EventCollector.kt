package collectors

import events.EventChannel

/** Sets the state of [channel] to what a handler hands it ([kind] 13: the info pages' state). */
class EventCollector(private val channel: EventChannel, val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        channel.state.value = state
        return Unit
    }
}

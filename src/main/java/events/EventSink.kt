package events

/** Takes events and writes out what it holds on flush. */
interface EventSink {
    fun flush()
}

/*
 * Builds one of four fixed RUM event mapper log messages only when the logger calls it, formatting
 * the event under Locale.US.
 */
package messages

import java.util.Locale

/** Builds the RUM event mapper's log message for [event]; [kind] picks the message. */
class LogMessageSupplier(private val kind: Int, private val event: Any) : () -> String {
    /**
     * Kinds 3, 4 and 5 each have their own message; every other kind gives the message about a
     * different instance being returned.
     */
    override fun invoke(): String = when (kind) {
        3 -> "RumEventMapper: there was no EventMapper assigned for RUM event type: %s".format(Locale.US, event.javaClass.simpleName)
        4 -> "RumEventMapper: the returned mapped ViewEvent was null. The original event object will be used instead: %s".format(Locale.US, event)
        5 -> "RumEventMapper: the returned mapped object was null. This event will be dropped: %s".format(Locale.US, event)
        else -> "RumEventMapper: the returned mapped object was not the same instance as the original object. This event will be dropped: %s".format(Locale.US, event)
    }
}

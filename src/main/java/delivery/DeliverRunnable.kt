package delivery

import results.ResultDispatcher

/** Hands [value] to [dispatcher] on the thread it is posted to; [kind] and [flag] tag the delivery. */
class DeliverRunnable(
    @JvmField val kind: Int,
    @JvmField val dispatcher: ResultDispatcher,
    @JvmField val value: Any?,
    @JvmField val flag: Boolean
) : Runnable {
    override fun run() {
        dispatcher.onValue(value)
    }
}

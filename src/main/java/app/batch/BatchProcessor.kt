package app.batch

import app.analytics.EventContext

/** Handles one batch of stored events; returns the number of requests it took. */
interface BatchProcessor {
    fun process(context: EventContext, batch: List<String?>, error: ByteArray?): Int
}

package tracking

import java.util.concurrent.CopyOnWriteArrayList
import manager.ManagerFunctions

/**
 * The app's analytics entry point: events tracked here go to every registered sink, with the
 * school's identity from [manager] attached once it is registered. One tracker lives for the
 * session; [sessionId] is the time it was created.
 */
class AnalyticsTracker {
    val sessionId: Long = System.currentTimeMillis()

    var manager: ManagerFunctions? = null

    private val sinks = CopyOnWriteArrayList<(String, Map<String, Any?>) -> Unit>()

    fun addSink(sink: (String, Map<String, Any?>) -> Unit) {
        sinks.add(sink)
    }

    fun track(event: String, params: Map<String, Any?> = emptyMap()) {
        val identity = manager?.let {
            mapOf("sku" to it.getSku(""), "school_client_id" to it.getSchoolClientId(0), "session_id" to sessionId)
        } ?: mapOf("session_id" to sessionId)
        val all = identity + params
        for (sink in sinks) sink(event, all)
    }
}

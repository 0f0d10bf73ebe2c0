package events

import android.os.Handler
import android.os.Looper

/**
 * Collects events under [batchKey] and hands them to [sink] together, [flushDelayMs] after they
 * were added.
 */
class EventBatcher(@JvmField val batchKey: String, private val sink: (List<Any?>) -> Unit) {

    @JvmField val buffer = Buffer()

    @JvmField val handler = Handler(Looper.getMainLooper())

    @JvmField val flushTask = Runnable {
        val batch = synchronized(buffer) { buffer.take(batchKey) }
        if (batch.isNotEmpty()) {
            sink(batch)
        }
    }

    /** The events waiting to be sent, by batch key. */
    class Buffer {

        private val byKey = HashMap<String, MutableList<Any?>>()

        fun add(event: Any?, key: String) {
            byKey.getOrPut(key) { ArrayList() }.add(event)
        }

        fun take(key: String): List<Any?> = byKey.remove(key).orEmpty()
    }

    companion object {
        const val flushDelayMs = 1000L
    }
}

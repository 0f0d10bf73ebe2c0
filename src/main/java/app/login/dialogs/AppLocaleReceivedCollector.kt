package app.login.dialogs

import app.callbacks.EventCollector
import app.chat.messages.ThreadSuspendActions
import kotlinx.coroutines.sync.withLock

/**
 * Receives events as Any? and casts; any event other than AppLocaleReceived throws
 * ClassCastException inside the lock.
 */
class AppLocaleReceivedCollector(private val channel: EventChannel, private val handler: ThreadSuspendActions) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        // Holding channel.mutex serializes handlers sharing this channel.
        channel.mutex.withLock {
            handler(event as AppLocaleReceived, EventCollector(channel, 8))
        }
    }
}

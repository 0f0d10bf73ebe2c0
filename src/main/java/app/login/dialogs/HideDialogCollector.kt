package app.login.dialogs

import app.callbacks.EventCollector
import kotlinx.coroutines.sync.withLock

class HideDialogCollector(private val channel: EventChannel, private val handler: LanguageMappingContinuation) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        // Shares channel.mutex so this handler never runs concurrently with others.
        channel.mutex.withLock {
            handler(event as HideDialog, EventCollector(channel, 9))
        }
    }
}

package app.media.pages

import app.chat.messages.ThreadSuspendActions
import collectors.EventCollector
import events.EventChannel
import kotlinx.coroutines.sync.withLock

/** Hands a current-school-changed event to [handler] while holding the channel's lock. */
class CurrentSchoolChangedCollector(
    private val channel: EventChannel,
    private val handler: ThreadSuspendActions
) : suspend (Any?) -> Unit {

    override suspend fun invoke(event: Any?) {
        // The lock is held for the whole handler call, so events on this channel are handled one
        // at a time and a slow handler blocks the next.
        channel.mutex.withLock {
            handler(event as MediaPagesEvent.CurrentSchoolChanged, EventCollector(channel, 13))
        }
    }
}

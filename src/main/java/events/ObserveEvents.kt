package events

import androidx.lifecycle.LifecycleOwner
import app.state.Event
import extensions.collectWithLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects one-shot events while [owner] is started: each is passed to [block] once, and not again
 * when the owner comes back.
 */
fun <T> Flow<Event<T>>.observeEvents(owner: LifecycleOwner, block: (T) -> Unit) =
    collectWithLifecycle(owner) { event -> event.getContentIfNotHandled()?.let(block) }

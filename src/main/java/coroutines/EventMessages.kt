package coroutines

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import app.state.Event
import extensions.collectWithLifecycle
import kotlinx.coroutines.flow.Flow

/** A message for the user, by string resource, sent through a view model's one-shot events. */
data class UserMessage(@StringRes val resId: Int)

/**
 * Collects a view model's one-shot events while [owner] is at least started and hands each message
 * not yet handled to [block]; other events (navigation) are left to their own collectors.
 */
fun Flow<Event<Any>>.collectWhenStarted(owner: LifecycleOwner, block: suspend (UserMessage) -> Unit) =
    collectWithLifecycle(owner) { event ->
        if (event.content is UserMessage) (event.getContentIfNotHandled() as? UserMessage)?.let { block(it) }
    }

package flows

import androidx.lifecycle.LifecycleOwner
import extensions.collectWithLifecycle
import kotlinx.coroutines.flow.Flow

/** Collects the flow while [owner] is at least started. */
fun <T> Flow<T>.collectFlow(owner: LifecycleOwner, block: suspend (T) -> Unit) =
    collectWithLifecycle(owner, block = block)

/** Collects the view model's one-shot events (navigation) while [owner] is at least started. */
fun <T> Flow<T>.collectEvents(owner: LifecycleOwner, block: suspend (T) -> Unit) =
    collectWithLifecycle(owner, block = block)

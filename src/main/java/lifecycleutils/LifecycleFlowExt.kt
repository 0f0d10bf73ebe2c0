package lifecycleutils

import androidx.lifecycle.LifecycleOwner
import extensions.collectWithLifecycle
import kotlinx.coroutines.flow.Flow

/** Collects this flow while [owner] is at least started; it restarts on each start. */
fun <T> Flow<T>.collectWhenStarted(owner: LifecycleOwner, block: suspend (T) -> Unit) =
    collectWithLifecycle(owner, block = block)

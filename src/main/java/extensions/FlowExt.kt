/*
 * Lifecycle-bound flow collection helpers; every overload ends in collectWithLifecycle, which
 * launches in the owner's lifecycle scope and restarts collection each time the owner reaches the
 * given state again.
 */
package extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Collects the flow while the owner is at least started; collection stops with the owner
fun <T> Flow<T>.collectWithLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit,
) {
    // repeatOnLifecycle cancels collect when the owner drops below state and starts a fresh
    // collect when it returns, so a cold flow is collected again from its start.
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(state) { collect { block(it) } } }
}

fun <T> collectWithLifecycle(flow: Flow<T>, owner: LifecycleOwner, block: suspend (T) -> Unit) =
    flow.collectWithLifecycle(owner, block = block)

fun <T> Flow<T>.collectWith(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit,
) = collectWithLifecycle(owner, state, block)

fun <T> Flow<T>.observeWhenStarted(owner: LifecycleOwner, action: suspend (T) -> Unit) =
    collectWithLifecycle(owner, block = action)

fun <T> Flow<T>.observeWhenStarted(owner: LifecycleOwner, state: Lifecycle.State, action: suspend (T) -> Unit) =
    collectWithLifecycle(owner, state, action)

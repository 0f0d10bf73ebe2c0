/*
 * Hands every value of a flow to a suspending callback, but only while a lifecycle owner is at
 * least started.
 */
package app.branelor.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object FlowCollectors {
    // Hands each value of [flow] to [collector] while [owner] is started.
    fun collectWithLifecycle(flow: Flow<*>, owner: LifecycleOwner, collector: suspend (Any?) -> Unit): Job =
        owner.lifecycleScope.launch {
            // Below STARTED the collection is cancelled, and on returning to STARTED the flow is
            // collected again from its start.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { collector(it) }
            }
        }
}

package app.chat.threads

import kotlinx.coroutines.CoroutineScope

// Collects the repository's state flow for as long as the scope is active; never completes on its own.
class ThreadObserverTask(private val viewModel: ChatViewModel) {
    /**
     * Suspends until the calling scope is cancelled, because the collector passed in never ends
     * the flow.
     */
    suspend fun run(scope: CoroutineScope) {
        viewModel.repository.refreshCounterFlow.collect(ThreadCollector(viewModel, scope))
    }
}

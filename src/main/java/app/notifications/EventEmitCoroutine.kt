package app.notifications

import app.state.Event

/**
 * Emits one unit event per run on the view model's event flow.
 */
class EventEmitCoroutine(private val viewModel: NotificationsViewModel) {
    suspend fun run() {
        viewModel.eventFlow.emit(Event(Unit))
    }
}

package app.chat.messages

import app.state.Event

class ShowStatusCoroutine(
    private val viewModel: ChatViewModel
) {
    suspend fun show() {
        // Wrapped in an Event, so the status string resource is delivered to a single consumer.
        viewModel.translateFlagFlow.emit(Event(2132017265))
    }
}

package app.chat.messages

import app.state.BaseState as MessageEvent

class LoadStateCollector(
    private val viewModel: ChatViewModel,
    private val source: MessageEvent,
) {
    suspend fun run() {
        // Throws ClassCastException unless the source event is a RemoveMessageFlag; the event
        // carries only its message.
        viewModel.eventChannel.emit(ShowRemoveFlagEvent((source as RemoveMessageFlag).message))
    }
}

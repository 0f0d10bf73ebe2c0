package app.chat.messages

import app.state.BaseState as MessageEvent

class SendStateCollector(
    private val viewModel: ChatViewModel,
    private val source: MessageEvent,
) {
    suspend fun run() {
        // Throws ClassCastException unless the source is OpenFailedMessageOptions.
        viewModel.eventChannel.emit(MessageHolder((source as OpenFailedMessageOptions).message))
    }
}

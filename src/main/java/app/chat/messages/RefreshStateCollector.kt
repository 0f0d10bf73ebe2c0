package app.chat.messages

class RefreshStateCollector(
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        // The event has no payload, so every refresh failure looks the same.
        viewModel.eventChannel.emit(ShowUnknownErrorEvent)
    }
}

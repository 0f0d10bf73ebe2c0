package app.chat.threads

class ToggleFlagTask(private val viewModel: ChatViewModel) {
    suspend fun run() {
        // Read-then-emit is not atomic, so concurrent toggles can lose one flip.
        viewModel.searchActiveState.emit(!viewModel.searchActiveState.value)
    }
}

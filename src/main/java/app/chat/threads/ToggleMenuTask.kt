package app.chat.threads

class ToggleMenuTask(private val viewModel: ChatViewModel) {
    suspend fun run() {
        // Read-then-emit is not atomic, so two quick toggles can cancel out.
        viewModel.menuOpenState.emit(!viewModel.menuOpenState.value)
    }
}

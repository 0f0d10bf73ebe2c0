package app.chat.messages

import app.common.ChatViewState as ResultUtils

class ThreadSelectionContinuation(
    private val viewModel: ChatViewModel,
    private val threadKey: ResultUtils,
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(
            ShowMessageOptionsEvent(
                (threadKey as FlagMessage).message,
            )
        )
    }
}

package app.chat.threads

import com.branelor.chat.ui.models.MessageUI

class EmitSelectedMessageTask(
    private val viewModel: ChatViewModel,
    private val messageUI: MessageUI
) {
    suspend fun run() {
        // A state flow drops an emit equal to the current value, so reselecting the same message
        // notifies nobody.
        viewModel.threadState.emit(messageUI)
    }
}

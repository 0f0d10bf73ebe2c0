package app.chat.threads

import app.chat.sync.OlderMessagesCollector
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ResendMessageTask(
    private val viewModel: ChatViewModel,
    private val messageUI: MessageUI
) {
    suspend fun run() {
        val message = viewModel.messageThreadMapper.toMessage(messageUI)
        // Same shape as sending, but it builds an OlderMessagesCollector for the mapped message.
        val builtFlow = flow { OlderMessagesCollector(viewModel.repository, message)(this) }.flowOn(
            Dispatchers.IO,
        )
        // The tag 2 separates resend results from send results in the collector.
        builtFlow.collect(ThreadCollector(viewModel, 2))
    }
}

package app.chat.threads

import app.chat.sync.NewerMessagesCollector
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SendMessageTask(
    private val viewModel: ChatViewModel,
    private val messageUI: MessageUI
) {
    suspend fun run() {
        val message = viewModel.messageThreadMapper.toMessage(messageUI)
        // The collector runs inside the flow builder, so its emissions happen on the dispatcher
        // given to flowOn.
        val builtFlow = flow { NewerMessagesCollector(viewModel.repository, message)(this) }.flowOn(
            Dispatchers.IO,
        )
        // The tag 1 marks results from this send path for the thread collector.
        builtFlow.collect(ThreadCollector(viewModel, 1))
    }
}

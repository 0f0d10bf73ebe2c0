package app.chat.messages

import app.state.BaseState as ResultUtils
import app.chat.sync.translate
import kotlinx.coroutines.flow.collectLatest
import java.util.Locale

class ThreadTranslationContinuation(
    private val viewModel: ChatViewModel,
    private val threadKey: ResultUtils,
) {
    suspend operator fun invoke() {
        // Casts threadKey to SendMessageAction and throws ClassCastException for any other key.
        viewModel.messagesRepository
            .translate(
                (threadKey as SendMessageAction).translateId,
                Locale.getDefault().language
            )
            .collectLatest(ThreadLoadContinuation(viewModel, threadKey)::invoke)
    }
}

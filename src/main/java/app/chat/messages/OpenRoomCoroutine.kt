package app.chat.messages

import app.state.BaseState as ClearChatUseCase
import app.chat.messages.ReplyMessageEvent as ReportUseCase
import kotlinx.coroutines.CoroutineScope

class OpenRoomCoroutine(
    private val viewModel: ChatViewModel,
    private val roomParams: ClearChatUseCase,
) {
    suspend fun invoke(scope: CoroutineScope) = viewModel.eventChannel.emit(
        ShowReplyEvent((roomParams as ReportUseCase).message)
    )
}

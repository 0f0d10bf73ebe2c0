package app.chat.messages

import app.chat.actions.ClearChatUseCase
import kotlinx.coroutines.CoroutineScope

class OpenRoomCoroutine(
    private val viewModel: ChatViewModel,
    private val roomParams: ClearChatUseCase,
) {
    suspend fun invoke(scope: CoroutineScope) = viewModel.eventChannel.emit(
        ShowReplyEvent((roomParams as ReportUseCase).message)
    )
}

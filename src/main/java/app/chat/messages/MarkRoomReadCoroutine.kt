package app.chat.messages

import app.state.BaseState as ClearChatUseCase
import kotlinx.coroutines.CoroutineScope

class MarkRoomReadCoroutine(
    private val viewModel: ChatViewModel,
    private val roomParams: ClearChatUseCase,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException unless roomParams is a MarkRoomReadUseCase; the event carries
        // that room's id.
        viewModel.eventChannel.emit(ClearTranslationEvent((roomParams as ShowOriginalText).message.id))
    }
}

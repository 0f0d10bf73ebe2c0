package app.chat.messages

import app.state.BaseState
import app.state.SuccessState
import com.branelor.chat.provider.repository.remote.models.TranslateMessageResponseDTO

/** The translate action of the thread screen: [TranslateMessage.id] is the message to translate. */
typealias SendMessageAction = TranslateMessage

val TranslateMessage.translateId: String get() = id

/**
 * A finished translation of the message [threadKey] names: its text goes to the screen as a
 * [MessageContent] event. A success without a body sends nothing.
 */
class ThreadLoadBlock(
    private val viewModel: ChatViewModel,
    private val threadKey: BaseState,
    private val result: SuccessState,
) {
    suspend operator fun invoke() {
        val translation = result.data as? TranslateMessageResponseDTO ?: return
        viewModel.eventChannel.emit(MessageContent((threadKey as SendMessageAction).translateId, translation.content))
    }
}

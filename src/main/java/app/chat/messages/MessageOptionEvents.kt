package app.chat.messages

import app.state.BaseState
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/** Options picked from a chat message's menu, sent to the thread's view model. */
data class DeleteMessageEvent(val messageId: String) : BaseState()
data class ReplyMessageEvent(val message: MessageUI) : BaseState()
data class EditMessageEvent(val message: MessageUI) : BaseState()
data class CopyMessageEvent(val message: MessageUI) : BaseState()
data class ReportMessageEvent(val message: MessageUI) : BaseState()

/** Passes a message option on to the thread screen through the view model's event stream. */
fun ChatViewModel.onEvent(event: BaseState) {
    viewModelScope.launch { eventChannel.emit(event) }
}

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

/**
 * Passes a message option on: reply and report to their classes, the others (copy, delete, edit)
 * to the thread screen through the view model's event stream.
 */
fun ChatViewModel.onEvent(event: BaseState) {
    // Reply goes to OpenRoomCoroutine (the message's details), report to the report form.
    when (event) {
        is ReplyMessageEvent -> onAction(event)
        is ReportMessageEvent -> bottomSheetReportMessageEvent(event.message)
        else -> viewModelScope.launch { eventChannel.emit(event) }
    }
}

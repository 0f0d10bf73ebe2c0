package app.chat.threads

import androidx.lifecycle.viewModelScope
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// What the thread details screen reads and calls on its view model.

/** The seen-by list is the thread's messages, the sent-to list the pending ones. */
val ChatViewModel.seenBy: StateFlow<List<MessageUI>> get() = messages
val ChatViewModel.sentTo: StateFlow<List<MessageUI>> get() = pending

/** The view model holds its screen state flows itself. */
val ChatViewModel.state: ChatViewModel get() = this

fun ChatViewModel.selectMessage(message: MessageUI) {
    viewModelScope.launch { EmitSelectedMessageTask(this@selectMessage, message).run() }
}

/** The seen list's arrow: expands or collapses the seen list. */
fun ChatViewModel.onReplyButtonClick() {
    viewModelScope.launch { ToggleFlagTask(this@onReplyButtonClick).run() }
}

/** The sent list's arrow: expands or collapses the sent list. */
fun ChatViewModel.menuOpen() {
    viewModelScope.launch { ToggleMenuTask(this@menuOpen).run() }
}

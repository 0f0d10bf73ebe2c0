package app.chat.threads

import app.chat.messages.MessageMapper
import repository.ChatRepository
import app.flow.NavigationViewModel
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Tasks write the mutable flows directly; views should read only the read-only views paired with
 * each.
 */
class ChatViewModel(
    val repository: ChatRepository,
    val messageThreadMapper: MessageMapper
) : NavigationViewModel() {

    /**
     * Null until a message is selected.
     */
    val threadState: MutableStateFlow<MessageUI?> = MutableStateFlow(null)
    val thread: StateFlow<MessageUI?> = threadState.asStateFlow()
    /**
     * Both lists start empty, so observers see an empty thread before any load.
     */
    val messagesState: MutableStateFlow<List<MessageUI>> = MutableStateFlow(emptyList())
    val messages: StateFlow<List<MessageUI>> = messagesState.asStateFlow()
    val pendingState: MutableStateFlow<List<MessageUI>> = MutableStateFlow(emptyList())
    val pending: StateFlow<List<MessageUI>> = pendingState.asStateFlow()
    /**
     * Search and menu both start closed, and the toggle tasks flip them.
     */
    val searchActiveState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val searchActive: StateFlow<Boolean> = searchActiveState.asStateFlow()
    val menuOpenState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val menuOpen: StateFlow<Boolean> = menuOpenState.asStateFlow()

}

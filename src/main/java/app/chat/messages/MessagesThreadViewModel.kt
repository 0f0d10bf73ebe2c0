package app.chat.messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import rooms.GetRoomsUser
import repository.ChatRepository
import app.flow.NavigationViewModel
import com.branelor.chat.ui.models.RecipientUI as ReplyRoom

class MessagesThreadViewModel(
    val messagesThreadRepository: ChatRepository,
    val mapper: MessageMapper,
    val getRoomsUser: GetRoomsUser,
) : NavigationViewModel() {
    private val mutableState = MutableLiveData(emptyList<ReplyRoom>())
    /**
     * This is the same instance as mutableState, so observers first receive the empty list it was
     * created with.
     */
    val state: MutableLiveData<List<ReplyRoom>> = mutableState

    /** Loads the thread's members into [state], the current user left out. */
    fun loadRecipients(threadId: String) {
        viewModelScope.launch { ThreadRecipientsLoader(this@MessagesThreadViewModel, threadId).run() }
    }

    /** One-shot messages of the members screen, sent on [events]. */
    sealed class Event : app.state.Event<Any>(Unit) {
        object ShowNoConnectionSnackbar : Event()
    }
}

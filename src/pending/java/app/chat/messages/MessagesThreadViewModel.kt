package app.chat.messages

import androidx.lifecycle.MutableLiveData
import rooms.GetRoomsUser
import repository.ChatRepository
import app.flow.NavigationViewModel
import com.branelor.chat.ui.models.RecipientUI as ReplyRoom

class MessagesThreadViewModel(
    private val messagesThreadRepository: ChatRepository,
    val mapper: MessageMapper,
    val getRoomsUser: GetRoomsUser,
) : NavigationViewModel() {
    private val mutableState = MutableLiveData(emptyList<ReplyRoom>())
    /**
     * This is the same instance as mutableState, so observers first receive the empty list it was
     * created with.
     */
    val state: MutableLiveData<List<ReplyRoom>> = mutableState
}

/*
 * Keeps the new-message screen's chosen recipients and the signed-in user as a participant row.
 * The user comes from the rooms-user flow, is mapped to a ListItem and is held in a StateFlow
 * started eagerly. Because of that, a value exists before any collector arrives, and
 * currentUserFlow wraps that flow for callers.
 */
package app.chat.messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.models.ListItem
import app.result.dataOrNull
import com.branelor.chat.ui.models.RecipientUI
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import rooms.GetRoomsUser

/** New-message screen: the recipients the message will go to, without the signed-in user. */
class ComposeMessageViewModel(private val getRoomsUser: GetRoomsUser) : ViewModel() {

    /**
     * Starts as an empty list, not null, so observers first see no recipients.
     */
    val pendingThread = MutableLiveData<List<RecipientUI>>(emptyList())

    val addAttachment = RecipientUiMapper

    private val currentUser: StateFlow<ListItem> = getRoomsUser.roomsUser()
        .map { result ->
            val user = result.dataOrNull()
            // userId fills both id fields. A missing user gives empty strings, the same as the
            // initial value below.
            ListItem(user?.userId.orEmpty(), user?.userId.orEmpty(), user?.firstName.orEmpty(), user?.lastName.orEmpty(),
                user?.avatarUrl.orEmpty(), user?.email.orEmpty(), "", emptyList(), "", 0L, false)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ListItem("", "", "", "", "", "", "", emptyList(), "", 0L, false))

    fun currentUserFlow(): CurrentParticipant = CurrentParticipant(currentUser)
}

/** The signed-in user as a chat participant. */
class CurrentParticipant(val state: StateFlow<ListItem>)

object RecipientUiMapper {
    /**
     * Delegates to the package-level toRecipientUi.
     */
    fun ListItem.toRecipientUi(): RecipientUI = app.chat.messages.toRecipientUi(this)
}

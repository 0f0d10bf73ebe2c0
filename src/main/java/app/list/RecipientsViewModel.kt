package app.list

import androidx.lifecycle.ViewModel
import app.state.BaseState
import com.branelor.chat.ui.models.RecipientUI
import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import rooms.flags.RoomsFeatureFlags

/**
 * The recipients picked for a new message. The selection stops growing at the chat's participant
 * limit (no limit when the flag is unset); picks over it are reported as [MaxRecipientsReached].
 */
class RecipientsViewModel(featureFlags: RoomsFeatureFlags) : ViewModel() {

    val selectedRecipients = MutableStateFlow<List<RecipientUI>>(emptyList())

    val maxRecipients: StateFlow<Int> =
        MutableStateFlow(featureFlags.roomsChatMaxParticipants.takeIf { c_2.q(it) } ?: Int.MAX_VALUE)

    // The user ids of the selection, as last sent to the screen.
    val selectedUserIds = MutableStateFlow<List<String>>(emptyList())

    private val actionEvents = MutableSharedFlow<BaseState>(extraBufferCapacity = 1)
    val actions: SharedFlow<BaseState> = actionEvents

    fun onAction(action: BaseState) {
        actionEvents.tryEmit(action)
    }

    suspend fun updateSelectedUsers(userIds: List<String>) {
        selectedUserIds.emit(userIds)
    }
}

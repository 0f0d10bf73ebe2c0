package app.chat.messages

import com.branelor.chat.ui.models.RecipientUI
import app.result.ResultUtils as MessageEvent
import app.chat.models.ListItem as ParticipantUI
import app.state.SuccessResult
import rooms.RoomsUser

class ThreadRecipientsLoader(
    private val viewModel: MessagesThreadViewModel,
    private val threadId: String,
) {
    suspend fun run() {
        // A failed lookup returns early and leaves the recipient state unchanged.
        val result = viewModel.messagesThreadRepository.getThreadParticipants(threadId)
        if (result !is SuccessResult) {
            return
        }
        // With no current user, userId is null and only recipients with a null userId are dropped.
        val roomsUser = MessageEvent.getOrNull(viewModel.getRoomsUser()) as RoomsUser?
        val userId = roomsUser?.userId
        val recipientsState = viewModel.state
        val recipients = (result.data as Iterable<*>).map {
            toRecipientUi(it as ParticipantUI)
        }
        @Suppress("UNCHECKED_CAST")
        val selectors = arrayOf(RecipientFilterFunction(0), RecipientFilterFunction(1))
            as Array<(RecipientUI) -> Comparable<*>?>
        // Sorted by role, then by full name; the current user is left out
        val sorted = recipients.sortedWith(compareBy(*selectors))
        // Filtering happens after sorting, so the remaining order is kept.
        recipientsState.value = sorted.filter { it.userId != userId }
    }
}

package app.chat.messages

import app.result.getOrNull
import app.state.SuccessState
import app.state.UiResult
import com.branelor.chat.ui.models.RecipientUI
import kotlinx.coroutines.flow.FlowCollector
import model.ChatParticipants

/**
 * Collects the chat thread screen's remote reads into [owner]. Kind 0: the class's chat
 * participants (GET chat/participants) become the recipients a new thread can go to, sorted by
 * role then name, without the signed-in user.
 */
class ChatViewModelCollector(private val kind: Int, private val owner: ChatViewModel) : FlowCollector<UiResult> {

    override suspend fun emit(value: UiResult) {
        when (kind) {
            else -> {
                // Loading and failure states leave the last list in place.
                if (value !is SuccessState) return
                val participants = (value.data as ChatParticipants).participants
                val userId = owner.getRoomsUser().getOrNull()?.userId
                @Suppress("UNCHECKED_CAST")
                val selectors = arrayOf(RecipientFilterFunction(0), RecipientFilterFunction(1))
                    as Array<(RecipientUI) -> Comparable<*>?>
                owner.recipientsState.value = participants.map { toRecipientUi(it) }
                    .sortedWith(compareBy(*selectors))
                    .filter { it.userId != userId }
            }
        }
    }
}

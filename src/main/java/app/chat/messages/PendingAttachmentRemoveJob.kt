package app.chat.messages

import com.branelor.attachments.ui.models.AttachmentUI

class PendingAttachmentRemoveJob(
    private val owner: ChatViewModel,
    private val attachment: AttachmentUI
) {

    suspend operator fun invoke() {
        // Works on a copy so that assigning it below emits a new value to collectors of the state.
        val list = ArrayList(owner.attachmentsListState.value.orEmpty())
        if (list.contains(attachment)) {
            list.remove(attachment)
            // A missing attachment triggers no delete call, but the unchanged list is still
            // reassigned.
            owner.deleteAttachmentUseCase("chat_threads", listOf(attachment.id))
        }
        owner.attachmentsListState.value = list
    }
}

package app.chat.messages

import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentRemoveJob(
    private val owner: ChatViewModel,
    private val attachment: AttachmentUI
) {

    suspend operator fun invoke() {
        // Edits a copy and then assigns it, so collectors see a new list instead of an in-place
        // change.
        val list = ArrayList(owner.selectedAttachments.value.orEmpty())
        if (list.contains(attachment)) {
            list.remove(attachment)
            // Deletion is requested only for an attachment still in the list; the list is written
            // back either way.
            owner.deleteAttachmentUseCase("chat_threads", listOf(attachment.id))
        }
        owner.selectedAttachments.value = list
    }
}

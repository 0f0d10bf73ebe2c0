package chatattachments

import androidx.paging.PagingData
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment

/** Hands each page of the thread's attachments to the fragment's list. */
class AttachmentsStateCollector(
    val fragment: MessagesThreadAttachmentsFragment,
    val completion: Any?,
) : suspend (PagingData<AttachmentUI>) -> Unit {
    override suspend fun invoke(data: PagingData<AttachmentUI>) {
        fragment.adapter.submitData(data)
    }
}

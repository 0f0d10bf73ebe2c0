package app.attachments.usecase

import app.attachments.AttachmentSync
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.ui.models.AttachmentUI

/** Registers and deletes the attachments of chat threads on the attachments service. */
class AttachmentUseCase(val attachmentSync: AttachmentSync) {

    // Registers the file; the saved attachment carries the presigned URL the upload goes to
    suspend operator fun invoke(fileName: String, mimeType: String) =
        attachmentSync.saveAttachment(RESOURCE, Attachment(fileName = fileName, mimeType = mimeType))

    suspend operator fun invoke(resource: String, ids: List<String>) =
        attachmentSync.deleteAttachments(resource, ids.map { Attachment(id = it) })

    suspend operator fun invoke(attachment: AttachmentUI) = invoke(RESOURCE, listOf(attachment.id))

    private companion object {
        const val RESOURCE = "chat_threads"
    }
}

package app.attachments.mapper

import app.chat.messages.toAttachmentUi
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.ui.models.AttachmentUI

/** Maps stored attachments to the attachment rows the chat shows: the first commit's toAttachmentUi, with the alt text. */
class AttachmentsUiDataMapper {

    fun toUi(attachment: Attachment): AttachmentUI = toAttachmentUi(attachment).copy(altText = attachment.altText)
}

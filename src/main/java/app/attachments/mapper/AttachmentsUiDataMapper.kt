package app.attachments.mapper

import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.ui.models.AttachmentUI

/** Maps stored attachments to the attachment rows the chat shows. */
class AttachmentsUiDataMapper {

    fun toUi(attachment: Attachment): AttachmentUI = AttachmentUI(
        id = attachment.id,
        fileName = attachment.fileName,
        url = attachment.publicUrl,
        mimeType = attachment.mimeType,
        isFlagged = attachment.isFlagged,
        thumbnail = attachment.thumbnail,
        altText = attachment.altText
    )
}

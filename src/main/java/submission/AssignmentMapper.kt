/*
 * Converts attachment DTOs to AttachmentUI in list order, turning each null string field into an
 * empty string and passing isFlagged through unchanged.
 */
package submission

import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.provider.repository.remote.api.models.AttachmentDTO

object AssignmentMapper {
    fun toAttachmentUis(attachments: List<AttachmentDTO>): List<AttachmentUI> = attachments.map {
        AttachmentUI(
            id = it.id.orEmpty(),
            url = it.url.orEmpty(),
            fileName = it.fileName.orEmpty(),
            mimeType = it.mimeType.orEmpty(),
            isFlagged = it.isFlagged,
            altText = it.altText.orEmpty(),
        )
    }
}

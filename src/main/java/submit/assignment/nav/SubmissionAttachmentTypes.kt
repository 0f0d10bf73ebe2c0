package submit.assignment.nav

import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.AttachmentType

/** A link carries no MIME type of its own (only its url); anything else attached is a file. */
val AttachmentUI.attachmentType: AttachmentType
    get() = if (mimeType.isEmpty()) AttachmentType.LINK else AttachmentType.FILE

package vc

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * One row of a class stream list: an [Assignment] or an announcement ([AnnouncementAttachments]).
 * [files] are the attachments that are downloaded as files (everything but images).
 */
sealed class FileUploadQuestion {
    abstract val id: String
    abstract val info: Info
    abstract val subtitle: String
    abstract val description: String
    abstract val translated: Boolean
    abstract val translatedDescription: String?
    abstract val attachments: List<AttachmentUI>
    abstract val files: List<AttachmentUI>
    abstract val seen: Boolean
}

package vc

import com.branelor.attachments.ui.models.AttachmentUI

/** An announcement row of a class stream with its attachments. */
data class AnnouncementAttachments(
    override val id: String,
    override val info: Info,
    override val subtitle: String,
    override val description: String,
    override val translated: Boolean,
    override val translatedDescription: String?,
    override val attachments: List<AttachmentUI>,
    override val files: List<AttachmentUI>,
    override val seen: Boolean,
) : FileUploadQuestion()

package app.paging

import app.chat.messages.toAttachmentUi
import app.login.dialogs.AppUtils
import app.stream.FileUploadQuestion
import app.stream.StreamAnnouncement
import app.stream.StreamDomain
import mime.DocumentType
import vc.AnnouncementAttachments
import vc.Assignment
import vc.AssignmentStatus
import vc.Info
import submit.assignment.nav.StreamMapper

/** One stream item as its list row: an assignment or an announcement, posted by [StreamDomain.postedBy]. */
fun StreamMapper.mapStream(item: StreamDomain): vc.FileUploadQuestion {
    val info = Info("${item.postedBy.firstName} ${item.postedBy.lastName}".trim(), item.postedBy.avatarUrl)
    val attachments = item.message.attachments.map { toAttachmentUi(it) }
    // Images are shown in the carousel; everything else is a file to download.
    val files = attachments.filter { it.fileType != DocumentType.IMAGE }
    val subtitle = AppUtils.formatLocalDateTime(item.message.createdAt)
    return when (val message = item.message) {
        // An assignment row carries its assignment's id, which the screen it opens loads
        is FileUploadQuestion -> Assignment(
            message.id, info, subtitle, message.instructions, message.isTranslated,
            item.translatedInstructions.ifEmpty { null }, attachments, files, item.seenByCurrentUser,
            message.title, item.translatedName.ifEmpty { null }, message.maxPoints,
            message.googleClassroomId, message.dueDate,
            AssignmentStatus(message.submission.status, message.submission.grade),
        )
        is StreamAnnouncement -> AnnouncementAttachments(
            item.id, info, subtitle, message.body, item.translatedInstructions.isNotEmpty(),
            item.translatedInstructions.ifEmpty { null }, attachments, files, item.seenByCurrentUser,
        )
    }
}

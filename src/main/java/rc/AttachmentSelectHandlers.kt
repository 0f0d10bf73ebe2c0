package rc

import callbacks.BottomSheetProvider
import com.branelor.attachments.ui.models.AttachmentUI
import vc.AnnouncementAttachments
import vc.Assignment
import vc.FileUploadQuestion

/**
 * A tapped attachment of a stream row (kind 0 from the file list, kind 1 from the image carousel)
 * opens the row's attachments at its position among all of them.
 */
class AttachmentSelectHandler(
    val kind: Int,
    val adapter: AttachmentAdapter,
    val assignment: Assignment,
) : BottomSheetProvider, (AttachmentUI) -> Any? {

    override fun onAttachmentClick(attachment: AttachmentUI) {
        invoke(attachment)
    }

    override fun invoke(attachment: AttachmentUI): Any? = openAttachment(adapter, assignment, attachment)
}

/** The same for an announcement row. */
class CompactAttachmentSelectHandler(
    val kind: Int,
    val adapter: AttachmentAdapter,
    val announcement: AnnouncementAttachments,
) : BottomSheetProvider, (AttachmentUI) -> Any? {

    override fun onAttachmentClick(attachment: AttachmentUI) {
        invoke(attachment)
    }

    override fun invoke(attachment: AttachmentUI): Any? = openAttachment(adapter, announcement, attachment)
}

private fun openAttachment(adapter: AttachmentAdapter, item: FileUploadQuestion, attachment: AttachmentUI): Any? =
    adapter.attachmentClick(item.attachments, item.attachments.indexOf(attachment))

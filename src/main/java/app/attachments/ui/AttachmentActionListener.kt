package app.attachments.ui

import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.models.MessageUI

/**
 * Only preview has no default, so implementers must handle it; every other callback is optional
 * and ignored unless overridden.
 */
interface AttachmentActionListener {
    fun onAttachmentSelected(attachment: AttachmentUI) {}

    fun onAttachmentRemoved(attachment: AttachmentUI) {}

    fun onMessageAttachmentClicked(message: MessageUI, attachment: AttachmentUI, openPreview: Boolean) {}

    fun onAttachmentPreview(attachment: AttachmentUI)

    fun onAttachmentLongPressed(attachment: AttachmentUI) {}
}

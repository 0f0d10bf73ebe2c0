package app.attachments.ui

import com.branelor.attachments.ui.models.AttachmentUI

/** What the chat sender box reports to its owner: the attach button and its pending attachments. */
interface AttachmentActionListener2 {
    fun onAttachmentClicked()

    fun onAttachmentDownload(attachment: AttachmentUI)

    fun onAttachmentPreview(attachment: AttachmentUI)

    fun onAttachmentDelete(attachment: AttachmentUI)
}

package app.attachments.ui

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * The click side of an attachment list: a row click reaches [onClick] through [onAttachmentClick];
 * callers drop clicks while [clickEnabled] is false.
 */
class FilterSelection(private val onClick: (AttachmentUI) -> Unit) {
    var clickEnabled = true

    fun onAttachmentClick(attachment: AttachmentUI) {
        onClick(attachment)
    }
}

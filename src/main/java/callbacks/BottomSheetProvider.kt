package callbacks

import com.branelor.attachments.ui.models.AttachmentUI

/** Told when an attachment of an expandable attachment list is clicked. */
fun interface BottomSheetProvider {
    fun onAttachmentClick(attachment: AttachmentUI)
}

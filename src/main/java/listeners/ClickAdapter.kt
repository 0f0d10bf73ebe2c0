package listeners

import callbacks.BottomSheetProvider
import com.branelor.attachments.ui.models.AttachmentUI

/** Hands an attachment list's row click (mode 3) on to its click callback. */
class ClickAdapter(private val mode: Int, private val click: BottomSheetProvider) : (AttachmentUI) -> Unit {
    override fun invoke(attachment: AttachmentUI) {
        click.onAttachmentClick(attachment)
    }
}

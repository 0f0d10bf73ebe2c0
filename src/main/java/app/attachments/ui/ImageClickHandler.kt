package app.attachments.ui

import android.view.View
import com.branelor.attachments.ui.models.AttachmentUI

/** An image attachment's clicks: mode 0 the thumbnail (opens the preview), mode 1 its close button (removal). */
class ImageClickHandler(
    private val adapter: ImageAttachmentAdapter,
    private val attachment: AttachmentUI,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> adapter.listener.onAttachmentPreview(attachment)
            else -> adapter.listener.onAttachmentLongPressed(attachment)
        }
    }
}

package app.attachments.ui

import android.view.View
import com.branelor.attachments.ui.models.AttachmentUI

/** A file attachment row's clicks: mode 0 the row (selects it), mode 1 its more-options button (long-press action). */
class AttachmentClickHandler(
    private val adapter: AttachmentListAdapter,
    private val attachment: AttachmentUI,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> adapter.listener.onAttachmentSelected(attachment)
            else -> adapter.listener.onAttachmentLongPressed(attachment)
        }
    }
}

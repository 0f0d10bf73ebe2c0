package app.chat.messages

import android.view.View
import app.chat.models.ChatUI
import app.list.AttachmentViewHolder
import app.list.ChatFlaggedViewHolder
import app.list.ChatViewHolder
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * Row click listener; kind picks the row: 4 an attachment row (first the attachment, then its
 * holder), 5 a flagged chat row and 6 a plain chat row (first the holder, then the chat).
 */
class ClickAction(val kind: Int, val first: Any, val second: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> (second as AttachmentViewHolder).listener.onAttachmentPreview(first as AttachmentUI)
            5 -> (first as ChatFlaggedViewHolder).callback(second as ChatUI)
            else -> (first as ChatViewHolder).callback(second as ChatUI)
        }
    }
}

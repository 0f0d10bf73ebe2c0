package app.assignments.ui

import headers.HeaderItem
import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentRemoveListener(
    @JvmField val mode: Int,
    @JvmField val adapter: ClassworkAdapter,
    @JvmField val header: HeaderItem
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        val attachment = it as AttachmentUI
        when (mode) {
            0 -> {
                // Both modes do the same thing: report the tapped attachment's index, which is -1
                // if it is not in the list.
                val position = this.header.attachments.indexOf(attachment)
                adapter.attachmentClick.invoke(this.header, position)
            }
            else -> {
                val position = this.header.attachments.indexOf(attachment)
                adapter.attachmentClick.invoke(this.header, position)
            }
        }
        return Unit
    }
}

package com.branelor.attachments

import binding.AttachmentViewerBinding
import com.branelor.attachments.ui.models.AttachmentUI

/** Shows the current attachment's name in the viewer's toolbar. */
internal fun bindAttachmentViewerUIStateData(binding: AttachmentViewerBinding, attachment: AttachmentUI?) {
    binding.toolbar.title = attachment?.fileName.orEmpty()
}

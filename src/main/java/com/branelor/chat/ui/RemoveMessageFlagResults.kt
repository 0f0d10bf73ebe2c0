package com.branelor.chat.ui

import com.branelor.attachments.ui.models.AttachmentUI

/** The attachment a pending-attachment update delivered, or null when it cleared the pending one. */
val AttachmentUI?.successData: AttachmentUI?
    get() = this

package app.chat.messages

import app.state.BaseState
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * Takes an attachment off the list of those selected for the next message.
 */
data class RemoveAttachment(val attachment: AttachmentUI) : BaseState()

package app.chat.messages

import app.state.BaseState
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * Deletes an uploaded attachment on the server.
 */
data class DeleteAttachment(val attachment: AttachmentUI) : BaseState()

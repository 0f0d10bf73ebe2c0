package app.chat.messages

import app.state.BaseState

/**
 * Carries the name of the picked file; its MIME type is worked out from the extension.
 */
data class UploadAttachment(val fileName: String) : BaseState()

package app.chat.messages

import com.branelor.chat.ui.models.MessageUI

/**
 * Asks for the options shown for a message whose send failed.
 */
data class OpenFailedMessageOptions(val message: MessageUI) : ResultUtils()

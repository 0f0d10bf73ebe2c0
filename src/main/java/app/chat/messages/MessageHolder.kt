package app.chat.messages

import com.branelor.chat.ui.models.MessageUI

/**
 * Carries a message that failed to send, for the screen to offer deleting or resending it.
 */
data class MessageHolder(val messageUI: MessageUI) : ChatEvent()

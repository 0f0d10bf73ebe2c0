package app.chat.messages

import com.branelor.chat.ui.models.MessageUI

/**
 * Asks the screen to open the details of the message replied to from its menu.
 */
data class ShowReplyEvent(val messageUI: MessageUI) : ChatEvent()

package app.chat.messages

import com.branelor.chat.ui.models.MessageUI

/**
 * Asks the screen to offer removing the flag of the given message.
 */
data class ShowRemoveFlagEvent(val messageUI: MessageUI) : ChatEvent()

package app.chat.messages

import com.branelor.chat.ui.models.MessageUI

/**
 * Asks the screen to open the options (report) of the given message.
 */
data class ShowMessageOptionsEvent(val messageUI: MessageUI) : ChatEvent()

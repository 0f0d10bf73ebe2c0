package app.chat.messages

import app.state.BaseState
import com.branelor.chat.ui.models.MessageUI

/**
 * Asks for the options shown for a message whose send failed.
 */
data class OpenFailedMessageOptions(val message: MessageUI) : BaseState()

package app.chat.messages

import app.state.BaseState
import com.branelor.chat.ui.models.MessageUI

/**
 * Asks for the flag to be removed from the given message.
 */
data class RemoveMessageFlag(val message: MessageUI) : BaseState()

package app.chat.messages

import app.state.BaseState
import com.branelor.chat.ui.models.MessageUI

/**
 * Carries a failed message to be sent again.
 */
data class ResendMessage(val message: MessageUI) : BaseState()

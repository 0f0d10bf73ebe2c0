package app.chat.messages

import app.common.ChatViewState
import com.branelor.chat.ui.models.MessageUI

/**
 * View state carrying the message the user chose to flag.
 */
data class FlagMessage(val message: MessageUI) : ChatViewState()

package app.chat.messages

import app.common.ChatViewState
import com.branelor.chat.ui.models.MessageUI

/**
 * View state carrying the message whose details are to be shown.
 */
data class MessageDetails(val message: MessageUI) : ChatViewState()

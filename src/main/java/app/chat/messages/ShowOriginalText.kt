package app.chat.messages

import app.state.BaseState
import com.branelor.chat.ui.models.MessageUI

/**
 * Asks for the message's untranslated text to be shown.
 */
data class ShowOriginalText(val message: MessageUI) : BaseState()

package app.chat.messages

import com.branelor.chat.ui.models.MessageUI

/** Called when a message's options are requested from the thread list. */
fun interface MessageOptionsCallback {
    operator fun invoke(message: MessageUI)
}

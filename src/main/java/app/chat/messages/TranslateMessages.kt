package app.chat.messages

import com.branelor.chat.ui.models.ThreadUI

/**
 * Event that requests translation. The thread may be null.
 */
data class TranslateMessages(
    val thread: ThreadUI?
) : ChatEvent()

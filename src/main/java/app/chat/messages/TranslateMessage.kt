package app.chat.messages

import app.state.BaseState

/**
 * Carries only the message id; onAction hands it to the repository on the IO dispatcher.
 */
data class TranslateMessage(val id: String) : BaseState()

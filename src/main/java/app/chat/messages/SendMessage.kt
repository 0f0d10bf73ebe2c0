package app.chat.messages

import app.state.BaseState

/**
 * Carries the raw text the user typed to be sent.
 */
data class SendMessage(val message: String) : BaseState()

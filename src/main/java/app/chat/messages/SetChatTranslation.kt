package app.chat.messages

import app.state.BaseState

/**
 * Turns translation of the selected thread on or off.
 */
data class SetChatTranslation(val translate: Boolean) : BaseState()

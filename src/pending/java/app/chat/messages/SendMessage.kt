package app.chat.messages

/**
 * Carries the raw text the user typed to be sent.
 */
data class SendMessage(val message: String) : ResultUtils()

package app.chat.messages

/**
 * Event that drops the shown translation of one message, so its original text shows again.
 */
data class ClearTranslationEvent(val messageId: String) : ChatEvent()

package app.chat.messages

/**
 * Event that carries one message's id together with its text.
 */
class MessageContent(
    val messageId: String,
    val content: String
) : ChatEvent()

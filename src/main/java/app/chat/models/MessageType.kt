package app.chat.models

/**
 * How a chat message is shown; SEPARATOR is a local row marking the last read position.
 */
enum class MessageType {
    MESSAGE_TYPE_DEFAULT,
    MESSAGE_TYPE_BROADCAST,
    MESSAGE_TYPE_SEPARATOR
}

package messaging

/**
 * The type of a socket message; the constant names are the wire values, so they stay lower case.
 */
enum class MessageType {
    welcome,
    config,
    command,
    data
}

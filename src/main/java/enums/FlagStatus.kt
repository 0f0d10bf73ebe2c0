package enums

/**
 * The state of a flag raised on a chat message, named as the server sends it.
 */
enum class FlagStatus {
    MESSAGE_FLAG_STATUS_UNSPECIFIED,
    MESSAGE_FLAG_STATUS_OPEN,
    MESSAGE_FLAG_STATUS_CLOSED
}

package app.socket

/**
 * The chat socket's subscribe command, the start beside the disconnect command's stop
 * (BadgeSubscriptionDisconnectCommand): under the client's id, the thread whose messages the user
 * receives while it is open.
 */
data class ChatSubscriptionCommand(
    val id: String,
    val payload: Payload,
    val type: String = "start",
) {
    data class Payload(val chatThreadId: String, val userId: String)
}

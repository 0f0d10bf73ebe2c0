package chat

/** A participant of a chat thread; type is the server's participant type. */
data class ListItem(
    val id: String,
    val userId: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val email: String,
    val type: String,
    val translateMessages: Boolean
)

package chat

/** One page of chat threads with the tokens and counts for paging. */
data class ChatList(
    val chats: List<Chat>,
    val nextPageToken: String,
    val previousPageToken: String,
    val totalItems: Int,
    val totalPages: Int
)

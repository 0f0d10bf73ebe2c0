package model

import app.chat.models.ListItem
import com.branelor.chat.provider.domain.models.Message

/** One page of a thread's messages, its page tokens and the thread's participants. */
data class ChatThreadMessages(
    val messages: List<Message>,
    val nextPageToken: String,
    val previousPageToken: String,
    val totalItems: Int,
    val totalPages: Int,
    val participants: List<ListItem>
) {
    // The page tokens read as cursors by the paged attachments feed; a non-empty next token means
    // another page follows.
    val previousCursor: String get() = previousPageToken
    val nextCursor: String get() = nextPageToken
    val hasNext: Boolean? get() = nextPageToken.isNotEmpty()
}

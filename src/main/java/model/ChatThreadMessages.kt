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
)

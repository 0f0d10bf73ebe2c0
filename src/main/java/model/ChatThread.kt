package model

import app.chat.models.ListItem
import com.branelor.chat.provider.domain.models.Message

/** A chat thread with its participants, last message and the caller's own read marker. */
data class ChatThread(
    val id: String,
    val termId: String,
    val classId: String,
    val channel: String,
    val title: String,
    val attachmentCount: String,
    val lastMessageSent: Message,
    val participants: List<ListItem>,
    val unreadMessages: Boolean,
    val unreadMessagesCount: Int,
    val totalParticipantsCount: Int,
    val flaggedMessageCount: Int,
    val createdBy: String,
    val lastMessageReadAt: Long,
    val showTranslationBanner: Boolean,
    val threadType: String = ""
)

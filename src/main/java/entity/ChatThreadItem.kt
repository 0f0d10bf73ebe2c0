package entity

import chat.ChatEntity

/** A stored chat thread with its participants. */
data class ChatThreadItem(
    val chat: ChatEntity?,
    val participants: List<MessageSender>?
)

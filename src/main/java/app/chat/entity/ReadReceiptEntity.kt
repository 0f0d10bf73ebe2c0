package app.chat.entity

/** A ReadReceiptEntity row: how far userId has read in thread_id. */
data class ReadReceiptEntity(
    val lastMessageReadAt: Long,
    val threadId: String,
    val messageId: String?,
    val userId: String
)

package entity

/**
 * A stored chat message, in the column order of the MessageEntity table: chatId is message_id (the
 * delivery id), chatMessageId the backend id, messageId the flag id.
 */
data class MessageEntity(
    val id: Long,
    val chatId: String?,
    val chatMessageId: String?,
    val chatThreadId: String?,
    val content: String?,
    val createdAt: String?,
    val messageAttachments: List<AttachmentEntity>,
    val association: Association2,
    val status: Int,
    val createdBy: String?,
    val isFlagged: Boolean,
    val messageId: String?,
    val flagDetails: FlagDetails2?,
    val messageType: String?,
    val visibility: String?,
    val translationContent: String?,
    val translationContentLanguage: String?
)

package entity

/** A message attachment as stored in MessageEntity's attachments column. */
data class AttachmentEntity(
    val id: String,
    val altText: String,
    val fileName: String,
    val mimeType: String,
    val url: String,
    val isFlagged: Boolean,
    val thumbnail: String
)

package documents

/** A document as the server sends it; [id] is the document's UUID string, null when not yet assigned. */
data class DocumentDto(
    val id: String?,
    val name: String?,
    val url: String?,
)

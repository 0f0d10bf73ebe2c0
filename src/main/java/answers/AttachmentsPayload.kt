package answers

/** Change payload of a question row: its attachments now, and the text the change came with. */
data class AttachmentsPayload(
    val attachments: List<*>,
    val text: String,
)

package app.attachments.adapter

/** The side of a message bubble its attachments line up on: START for received, END for sent. */
enum class AttachmentPlacement {
    START,
    END,
}

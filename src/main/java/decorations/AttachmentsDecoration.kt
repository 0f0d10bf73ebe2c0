package decorations

/** The attachments list divides its rows like the other lists. */
typealias AttachmentsDecoration = DividerDecoration

package app.forms.details

/** The question index whose attachments are being picked. */
data class AttachmentsKey(val key: Int)

package app.forms.details

/** The question index whose attachments are being picked. */
data class AttachmentsKey(val key: Int) {
    /** The same index, as the attachments field it names. */
    val fieldId: Int get() = key

    /** The same index, as the question row it names. */
    val index: Int get() = key
}

package app.files

/** Whether an attachment is an uploaded file or a link. */
typealias AttachmentType = models.AttachmentType

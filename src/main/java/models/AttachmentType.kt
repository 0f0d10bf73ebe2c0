package models

/** Whether an attachment is an uploaded file or a link to outside content. */
enum class AttachmentType {
    FILE,
    LINK,
}

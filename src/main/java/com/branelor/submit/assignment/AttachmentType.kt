package com.branelor.submit.assignment

/** What a submission attachment is: an uploaded file or a link. */
enum class AttachmentType {
    FILE,
    LINK
}

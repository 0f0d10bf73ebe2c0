package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import li.b_2

@Keep
data class MessageSubmissionHistoryDTO(
    @field:b_2("action") val action: String? = null,
    @field:b_2("attachments") val attachments: List<AttachmentDTO>? = null,
    @field:b_2("author") val author: String? = null,
    @field:b_2("content") val content: String? = null,
    @field:b_2("feedback") val feedback: String? = null,
    @field:b_2("status") val status: String? = null,
)

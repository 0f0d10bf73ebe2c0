package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageSubmissionHistoryDTO(
    @field:SerializedName("action") val action: String? = null,
    @field:SerializedName("attachments") val attachments: List<AttachmentDTO>? = null,
    @field:SerializedName("author") val author: String? = null,
    @field:SerializedName("content") val content: String? = null,
    @field:SerializedName("feedback") val feedback: String? = null,
    @field:SerializedName("status") val status: String? = null,
)

/*
 * Gson body that updates a submission's text and attachments.
 */
package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A null content is left out of the JSON under Gson's default settings.
 */
@Keep
data class UpdateSubmissionContentDTO(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("content") val content: String?,
    @field:SerializedName("attachments") val attachments: List<AttachmentDTO>
)

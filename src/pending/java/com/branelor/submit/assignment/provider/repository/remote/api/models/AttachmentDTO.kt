package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import li.b_2

@Keep
data class AttachmentDTO(
    @field:b_2("id") val id: String? = null,
    @field:b_2("fileName") val fileName: String? = null,
    @field:b_2("url") val url: String? = null,
    @field:b_2("mimeType") val mimeType: String? = null,
    @field:b_2("altText") val altText: String? = null,
    @field:b_2("isFlagged") val isFlagged: Boolean
)

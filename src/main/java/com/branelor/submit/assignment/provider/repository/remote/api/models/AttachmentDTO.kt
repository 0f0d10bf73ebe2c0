package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AttachmentDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("fileName") val fileName: String? = null,
    @field:SerializedName("url") val url: String? = null,
    @field:SerializedName("mimeType") val mimeType: String? = null,
    @field:SerializedName("altText") val altText: String? = null,
    @field:SerializedName("isFlagged") val isFlagged: Boolean
)

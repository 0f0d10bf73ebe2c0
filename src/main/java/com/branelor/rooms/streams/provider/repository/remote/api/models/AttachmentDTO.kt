/*
 * Describes one file attached to a stream message, as Gson parses it. Absent keys stay null, and
 * thumbnails uses the Thumbnail type from this package.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AttachmentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("fileName") val fileName: String? = null,
    @SerializedName("mimeType") val mimeType: String? = null,
    @SerializedName("altText") val altText: String? = null,
    @SerializedName("isFlagged") val isFlagged: Boolean? = null,
    @SerializedName("thumbnails") val thumbnails: List<Thumbnail>? = null
)

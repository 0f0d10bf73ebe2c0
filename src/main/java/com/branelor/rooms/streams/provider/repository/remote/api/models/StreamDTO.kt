package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * One class stream item; message is kept as raw JSON and parsed by streamType
 * (StreamMessageDTO.StreamAnnouncementDTO or StreamAssignmentDTO).
 */
@Keep
data class StreamDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("streamType") val streamType: String? = null,
    @SerializedName("message") val message: JsonElement? = null,
    @SerializedName("streamObjectId") val streamObjectId: String? = null,
    @SerializedName("classId") val classId: String? = null,
    @SerializedName("districtId") val districtId: String? = null,
    @SerializedName("postedBy") val postedBy: PostedByDTO? = null,
    @SerializedName("termId") val termId: String? = null,
    @SerializedName("translatedContent") val translatedContentDTO: TranslatedContentDTO? = null,
    @SerializedName("seenByCurrentUser") val seenByCurrentUser: Boolean? = null
)

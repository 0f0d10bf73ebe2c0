package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keys are camelCase here ("streamId"), unlike the snake_case "stream_id" sent in the translate
 * request.
 */
@Keep
data class TranslatedStreamPostResponseDTO(
    @SerializedName("streamId") val streamId: String,
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String
)

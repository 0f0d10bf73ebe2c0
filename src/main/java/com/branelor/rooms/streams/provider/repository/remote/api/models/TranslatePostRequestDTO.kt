package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both fields are non-null with no default, so each request must carry a stream id and a target
 * language.
 */
@Keep
data class TranslatePostRequestDTO(
    @SerializedName("stream_id") val streamId: String,
    @SerializedName("language_to_translate") val language: String
)

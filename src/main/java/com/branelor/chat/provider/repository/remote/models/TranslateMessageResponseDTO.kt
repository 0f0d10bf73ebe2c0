package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Reply carrying the translated text for the requested message id.
 */
@Keep
data class TranslateMessageResponseDTO(
    @SerializedName("message_id")
    val messageId: String,
    @SerializedName("content")
    val content: String,
)

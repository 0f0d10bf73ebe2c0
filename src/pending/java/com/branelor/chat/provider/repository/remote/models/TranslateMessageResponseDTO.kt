package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import li.b_2

/**
 * Reply carrying the translated text for the requested message id.
 */
@Keep
data class TranslateMessageResponseDTO(
    @b_2("message_id")
    val messageId: String,
    @b_2("content")
    val content: String,
)

package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body asking for one message to be translated into the given language code.
 */
@Keep
data class TranslateMessageRequestDTO(
    @SerializedName("message_id")
    val messageId: String,
    @SerializedName("language_to_translate")
    val solicitedLanguagueISO: String,
)

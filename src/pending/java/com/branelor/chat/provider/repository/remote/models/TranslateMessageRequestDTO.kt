package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import li.b_2

/**
 * Request body asking for one message to be translated into the given language code.
 */
@Keep
data class TranslateMessageRequestDTO(
    @b_2("message_id")
    val messageId: String,
    @b_2("language_to_translate")
    val solicitedLanguagueISO: String,
)

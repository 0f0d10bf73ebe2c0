package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import li.b_2

/**
 * Both fields default to null, so a payload without them still maps.
 */
@Keep
data class TranslatedDTO(
    @b_2("content")
    val content: String? = null,
    @b_2("language")
    val language: String? = null
)

package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so a payload without them still maps.
 */
@Keep
data class TranslatedDTO(
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("language")
    val language: String? = null
)

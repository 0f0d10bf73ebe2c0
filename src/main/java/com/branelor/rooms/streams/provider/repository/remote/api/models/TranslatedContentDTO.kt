package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field also accepts an alternate JSON key, so a payload using "body" and "title" fills the
 * same two properties; both stay null when neither key is present.
 */
@Keep
data class TranslatedContentDTO(
    @SerializedName(value = "instructions", alternate = ["body"])
    val instructions: String? = null,

    @SerializedName(value = "name", alternate = ["title"])
    val name: String? = null
)

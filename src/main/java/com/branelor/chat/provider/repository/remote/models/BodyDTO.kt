package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A socket message's body; payload is itself a JSON string. */
@Keep
data class BodyDTO(
    @SerializedName("payload")
    val payload: String? = null
)

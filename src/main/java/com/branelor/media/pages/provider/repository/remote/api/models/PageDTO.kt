package com.branelor.media.pages.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so Gson can still map the fields by their serialized names.
 */
@Keep
data class PageDTO(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("content")
    val content: String? = null
)

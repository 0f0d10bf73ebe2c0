package com.branelor.media.pages.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Pages is null, not empty, when the key is missing from the response.
 */
@Keep
data class PagesResponse(
    @SerializedName("pages")
    val pages : List<PageDTO>? = null
)

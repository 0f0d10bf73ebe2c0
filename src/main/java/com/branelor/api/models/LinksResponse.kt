package com.branelor.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Pagination links by JSON name. Any link the response omits stays null.
 */
@Keep
data class LinksResponse(
    @SerializedName("first")
    val first: String? = null,
    @SerializedName("last")
    val last: String? = null,
    @SerializedName("next")
    val next: String? = null,
    @SerializedName("previous")
    val previous: String? = null,
)

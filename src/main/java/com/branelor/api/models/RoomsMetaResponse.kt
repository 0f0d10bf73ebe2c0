package com.branelor.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Accepts snake_case or camelCase keys. Counts arrive as strings and are null when missing.
 */
@Keep
data class RoomsMetaResponse(
    @SerializedName(value = "total_items", alternate = ["totalItems"])
    val totalItems: String? = null,
    @SerializedName(value = "total_pages", alternate = ["totalPages"])
    val totalPages: String? = null,
)

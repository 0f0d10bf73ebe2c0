package com.branelor.pbis.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One incentive or reward: its point amount, type (e.g. "INCENTIVE_REWARD") and image name.
 * Absent keys stay null.
 */
@Keep
data class IncentiveDTO(
    @SerializedName(value = "id") val id: String? = null,
    @SerializedName(value = "name") val name: String? = null,
    @SerializedName(value = "points") val points: Int? = null,
    @SerializedName(value = "type") val type: String? = null,
    @SerializedName(value = "image") val image: String? = null,
    @SerializedName(value = "createdAt", alternate = ["created_at"]) val createdAt: String? = null,
)

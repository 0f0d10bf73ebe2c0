package com.branelor.pbis.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One incentive given to a student; value is the point amount. Absent keys stay null.
 */
@Keep
data class IncentiveDTO(
    @SerializedName(value = "id") val id: String? = null,
    @SerializedName(value = "title") val title: String? = null,
    @SerializedName(value = "value") val value: Int? = null,
    @SerializedName(value = "type") val type: String? = null,
    @SerializedName(value = "icon") val icon: String? = null,
    @SerializedName(value = "createdAt", alternate = ["created_at"]) val createdAt: String? = null,
)

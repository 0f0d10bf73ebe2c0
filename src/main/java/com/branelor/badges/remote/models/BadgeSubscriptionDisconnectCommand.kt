package com.branelor.badges.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Stops the subscription started under the same id (the "start" message's id).
 */
data class BadgeSubscriptionDisconnectCommand(
    @SerializedName("id") val subscription_id: String,
    val type: String = "stop"
)

package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The services a client (school) subscribes to. */
@Keep
data class SubscriptionsResponse(
    @SerializedName("subscriptions")
    val subscriptions: List<SubscriptionDTO>? = null
)

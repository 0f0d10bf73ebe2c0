package com.branelor.badges.remote.models

/**
 * First message on the badges socket; it opens the realtime session before the subscription
 * starts.
 */
data class SubscriptionInit(
    val type: String = "connection_init"
)

package com.branelor.badges.remote.models

/**
 * The counts carried by one badge update; only the count of the update's badge type is read.
 */
data class SubscriptionBadges(
    val classwork: Int?,
    val messages: Int?,
    val stream: Int?
)

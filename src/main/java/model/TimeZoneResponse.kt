package model

/** The user's subscriptions: media (school news), rooms (classes), config, and any others. */
data class TimeZoneResponse(
    val mediaSubscription: Subscription? = null,
    val roomsSubscription: Subscription? = null,
    val configSubscription: Subscription? = null,
    val otherSubscriptions: List<Subscription> = emptyList()
)

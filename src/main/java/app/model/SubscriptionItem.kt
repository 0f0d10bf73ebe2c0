package app.model

/** One subscription the app builds itself: its named flags and whether the user is subscribed. */
data class SubscriptionItem(
    val settings: Map<String, Boolean>,
    val isSubscribed: Boolean
)

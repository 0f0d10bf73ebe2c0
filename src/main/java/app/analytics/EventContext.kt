package app.analytics

/** What an analytics batch is sent with: the app and device it comes from. */
data class EventContext(
    val appName: String,
    val appVersion: String,
    val deviceType: MessageOption,
)

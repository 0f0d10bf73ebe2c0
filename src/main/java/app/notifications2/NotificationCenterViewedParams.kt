package app.notifications2

/**
 * Carries the content filter that was active when the notification center was viewed.
 */
data class NotificationCenterViewedParams(
    val contentFilter: ContentFilter,
)

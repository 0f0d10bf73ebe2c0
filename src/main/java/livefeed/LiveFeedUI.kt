package livefeed

import java.io.Serializable

/**
 * Implements Serializable so it can be passed whole; image list elements are untyped and must be
 * cast by callers.
 */
data class LiveFeedUI(
    val id: Long,
    val status: String?,
    val author: String?,
    val timeAgo: String?,
    val avatar: String?,
    val liveFeedImages: List<*>
) : Serializable

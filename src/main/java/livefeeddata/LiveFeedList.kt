package livefeeddata

/** One page of a school's live feed posts, with the feed's page count. */
data class LiveFeedList(
    val items: List<LiveFeedItem>,
    val totalPages: Int
)

/** A live feed post: its text, its author and how long ago it was posted, and its images. */
data class LiveFeedItem(
    val id: Long,
    val status: String?,
    val author: String?,
    val elapsedTime: String?,
    val avatar: String?,
    val media: List<LiveFeedMedia>
)

/** An image of a live feed post. */
data class LiveFeedMedia(
    val id: Long,
    val url: String,
    val name: String
)

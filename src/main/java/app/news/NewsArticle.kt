package app.news

/**
 * timeAgo is held as ready-made text rather than being computed from a timestamp.
 */
data class NewsArticle(
    val id: Long,
    val title: String,
    val content: String,
    val contentText: String,
    val timeAgo: String,
    val author: String,
    val authorAvatar: String,
    val coverImage: String,
    val link: String,
    val galleryImages: List<String>
)

package app.stream

/** The staff member who posted a stream item. */
data class PostedBy(
    val firstName: String,
    val lastName: String,
    val staffId: String,
    val avatarUrl: String,
)

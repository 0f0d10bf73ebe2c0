package vc

/** Who posted a stream item: the name shown and the avatar url. */
data class Info(
    val name: String,
    val url: String,
)

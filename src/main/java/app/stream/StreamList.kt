package app.stream

/** One page of a class stream, keyed by the server's page tokens. */
data class StreamList(
    val streamList: List<StreamDomain>,
    val nextPageToken: String,
    val previousToken: String,
    val totalPages: Int,
    val totalItems: Int,
)

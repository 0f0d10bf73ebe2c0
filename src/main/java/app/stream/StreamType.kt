package app.stream

/** Kind of a class stream item, by the server's streamType name. */
enum class StreamType {
    ANNOUNCEMENT,
    ASSIGNMENT,
    TEXT_POST,
    PHOTO_ALBUM,
}

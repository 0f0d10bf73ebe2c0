package app.streams

/** The stream type a stream page is requested with; its name is the server's streamType value. */
enum class StreamRequestType {
    STREAM_TYPE_UNSPECIFIED,
    STREAM_TYPE_ANNOUNCEMENT,
    STREAM_TYPE_CLASSWORK,
}

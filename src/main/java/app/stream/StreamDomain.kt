package app.stream

/** One item of a class stream with its parsed message and the raw translated fields. */
data class StreamDomain(
    val id: String,
    val streamType: StreamType,
    val message: StreamMessage,
    val streamObjectId: String,
    val classId: String,
    val districtId: String,
    val postedBy: PostedBy,
    val termId: String,
    val translatedInstructions: String,
    val translatedName: String,
    val seenByCurrentUser: Boolean,
)

package app.stream

import app.streams.StreamTranslation

/** A stream post as translated into the user's language. */
data class StreamPost(val streamId: String, val translation: StreamTranslation)

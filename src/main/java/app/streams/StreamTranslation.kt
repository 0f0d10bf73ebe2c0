package app.streams

/** Translated title and content of a stream post. */
data class StreamTranslation(val title: String, val content: String)

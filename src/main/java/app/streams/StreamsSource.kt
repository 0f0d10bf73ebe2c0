package app.streams

/** Loads pages of a class stream and marks its items seen. */
interface StreamsSource {
    suspend fun fetchStreamItem(str: String, str2: String, i: Int, str3: String): Any

    suspend fun syncStreams(str: String, str2: String, list: List<Any?>): StreamSyncResult
}

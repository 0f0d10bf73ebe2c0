package app.streams

/** Whether marking stream items seen succeeded; the reply itself is not kept. */
sealed class StreamSyncResult

object SyncSuccess : StreamSyncResult()

object SyncFailure : StreamSyncResult()

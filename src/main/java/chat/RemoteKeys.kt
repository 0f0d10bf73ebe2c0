package chat

/**
 * Keyed by threadId; either paging key may be null.
 */
data class RemoteKeys(
    val threadId: String,
    val nextKey: String?,
    val previousKey: String?
)

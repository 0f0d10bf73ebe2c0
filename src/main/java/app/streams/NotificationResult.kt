package app.streams

/**
 * Outcome of resolving a stream post: PostSuccess or MessageError.
 */
sealed class NotificationResult

package app.language.flow

/**
 * A timed call: [delayedCall] waits [timeoutMillis], then hands its three references to [onTimeout].
 */
class CacheStore(
    val timeoutMillis: Long,
    val onTimeout: (Any?, Any?, Any?) -> Unit,
)

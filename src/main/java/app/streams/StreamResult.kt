package app.streams

/**
 * Outcome of loading a class stream: StreamSuccessResult or ErrorResult.
 */
sealed class StreamResult

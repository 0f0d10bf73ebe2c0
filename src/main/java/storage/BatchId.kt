package storage

/** Names one stored batch of telemetry events. */
data class BatchId(val id: String)

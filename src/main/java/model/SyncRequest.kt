package model

/** One notification preference: a service ([key]), a channel of it ([status]) and whether it is on. */
data class SyncRequest(
    val key: String,
    val status: String,
    val enabled: Boolean
)

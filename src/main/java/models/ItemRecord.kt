package models

/** A stored record, keyed by its numeric [id] (a timestamp), with its content. */
data class ItemRecord(
    val id: Long,
    val content: String,
)

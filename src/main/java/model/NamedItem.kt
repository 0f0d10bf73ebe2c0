package model

/** One row of a submission's history: its author ([name]), the text and when it was written. */
data class NamedItem(
    val id: String,
    val name: String,
    val content: String,
    val createdAt: String
)

package model

/** The resource a chat message is about. */
data class Association(
    val id: String,
    val text: String,
    val type: ResourceType
)

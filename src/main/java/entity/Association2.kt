package entity

/** A stored message's association columns: association_id, title, association_type. */
data class Association2(
    val id: String?,
    val text: String?,
    val type: String?
)

package items

/** A plain list row, keyed by its id. */
data class ListItem(
    val id: String,
    val title: String
)

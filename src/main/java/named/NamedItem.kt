package named

/** A list row with a display name, keyed by its id. */
data class NamedItem(
    val id: String,
    val name: String
)

package cards

/** A card row of a list, keyed by its id. */
data class CardItem(
    val id: String,
    val title: String
)

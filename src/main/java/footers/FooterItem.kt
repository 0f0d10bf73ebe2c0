package footers

/** A footer row of a list, keyed by its id. */
data class FooterItem(
    val id: String,
    val title: String
)

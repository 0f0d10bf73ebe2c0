package selection

/**
 * One choice of a selection list: the filter's id, null for the entry that clears the filter, and
 * the title shown for it.
 */
data class SelectionItem(
    val id: Long?,
    val title: String,
)

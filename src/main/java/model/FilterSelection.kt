package model

/** A filter of the athletics section as the filter sheet offers and returns it. */
data class FilterSelection(
    val id: Long,
    val name: String,
)

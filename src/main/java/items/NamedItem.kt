package items

/** A school as a settings list shows it: its id, name and whether it is selected. */
data class NamedItem(
    val id: Long,
    val name: String,
    val isSelected: Boolean,
)

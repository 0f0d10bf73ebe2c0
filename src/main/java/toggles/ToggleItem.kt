package toggles

/** A list row that can be switched on or off. */
data class ToggleItem(
    val id: String,
    val name: String,
    private val selected: Boolean
) {
    fun isSelected(): Boolean = selected
}

package app.menu

data class DiningMenu(
    val id: Long,
    val breakfast: String,
    val lunch: String,
    val dinner: String,
    val dayOfWeek: String,
    val month: String,
    val dayOfMonth: String,
) {
    /**
     * Prints with the DiningMenuUI name, not DiningMenu.
     */
    override fun toString(): String =
        "DiningMenuUI(id=$id, breakfast=$breakfast, lunch=$lunch, dinner=$dinner, dayOfWeek=$dayOfWeek, month=$month, dayOfMonth=$dayOfMonth)"
}

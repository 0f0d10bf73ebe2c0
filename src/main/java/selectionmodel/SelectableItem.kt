package selectionmodel

/** An item of a selection list and whether it is selected. */
data class SelectableItem(
    val id: Long,
    val title: String,
    val isSelected: Boolean,
) {
    companion object {
        /** A copy of [item] with the given selection; the item itself is left as it is. */
        fun withSelected(item: SelectableItem, selected: Boolean): SelectableItem =
            item.copy(isSelected = selected)
    }
}

package selection

import selectionmodel.SelectableItem

/** Tells the screen that [item]'s selection changed. */
data class SelectionChangedEvent(val item: SelectableItem)

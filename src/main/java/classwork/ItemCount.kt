package classwork

/** How many items a classwork list holds. */
data class ItemCount(val count: Int)

package extensions

/** True for a list with at least one item. */
fun List<*>.hasItems(): Boolean = isNotEmpty()

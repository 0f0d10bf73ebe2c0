package utils

/** True when a count, such as an adapter's item count, is above zero. */
fun Int.hasItems(): Boolean = this > 0

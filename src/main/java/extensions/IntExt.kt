package extensions

/** True for a count above zero. */
fun Int.isPositive(): Boolean = this > 0

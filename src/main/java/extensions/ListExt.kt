package extensions

/** True for a null or empty list. */
fun List<*>?.isNullOrEmptyList(): Boolean = this == null || isEmpty()

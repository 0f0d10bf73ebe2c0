package app.common

/** A missing value (e.g. no fragment found under a tag) counts as true. */
fun toBoolean(value: Boolean?): Boolean = value ?: true

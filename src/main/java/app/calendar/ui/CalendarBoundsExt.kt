package app.calendar.ui

/** A day bound read from a Boolean state: set counts as day 1, unset as day 0. */
internal fun Boolean.toInt(): Int = if (this) 1 else 0

package app.util

// "a, b,,c" -> [a, b, c]; a single id gives a one-element list
fun String.toIdList(): List<String> = split(",").map { it.trim() }.filter { it.isNotEmpty() }

// A refresh counter past its initial 0
fun Int.isValidCount(): Boolean = this > 0

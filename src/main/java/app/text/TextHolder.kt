package app.text

/** A text handed to a compose content lambda, which shows it as plain text. */
data class TextHolder(@JvmField val text: String)

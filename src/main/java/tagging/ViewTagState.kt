package tagging

/** The view tag keys to stamp with the current time and to clear; -1 turns either step off. */
data class ViewTagState(
    val timestampTagKey: Int,
    val clearTagKey: Int
)

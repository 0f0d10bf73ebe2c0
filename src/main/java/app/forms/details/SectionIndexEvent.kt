package app.forms.details

/** A signature question to open the disclosure screen for: its id and list position. */
data class SectionIndexEvent(val questionId: Int, val questionPosition: Int)

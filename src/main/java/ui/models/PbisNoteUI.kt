package ui.models

/**
 * isExpanded and isTranslated carry per-note display state alongside the note data.
 */
data class PbisNoteUI(
    val id: String,
    val classId: String,
    val author: AuthorUI,
    val body: String,
    val date: String,
    val isExpanded: Boolean,
    val isTranslated: Boolean
)

package app.student.notes

import ui.models.PbisNoteUI as PbisNoteItem

/**
 * Not a data class, so two instances holding the same note are not equal.
 */
class ViewNoteAction(
    val note: PbisNoteItem,
) : NoteAction

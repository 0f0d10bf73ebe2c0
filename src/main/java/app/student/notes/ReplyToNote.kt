package app.student.notes

import ui.models.PbisNoteUI as PbisNoteItem

/**
 * Carries the target note together with the reply text to send.
 */
data class ReplyToNote(
    val note: PbisNoteItem,
    val message: String
) : NoteAction

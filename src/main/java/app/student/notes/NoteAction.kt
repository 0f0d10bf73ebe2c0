package app.student.notes

/**
 * An action the user takes on a behaviour note: viewing it or replying to it.
 */
interface NoteAction

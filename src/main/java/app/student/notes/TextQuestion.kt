package app.student.notes

/** A one-shot message of the student notes screen: the string resource shown in a snackbar. */
data class TextQuestion(val messageId: Int)

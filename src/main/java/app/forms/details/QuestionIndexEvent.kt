package app.forms.details

/** The index of a question the form list should scroll to. */
data class QuestionIndexEvent(val questionIndex: Int)

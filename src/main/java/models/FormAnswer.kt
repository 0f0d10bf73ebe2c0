package models

/** What was entered for one class form question: typed text, a picked option or a date and time. */
data class FormAnswer(
    val value: String? = null,
    val optionId: String? = null,
    val dateTime: AnswerDateTime? = null,
)

/** A date-time answer: the picked date (picker milliseconds as a string) and the "HH:mm" time. */
data class AnswerDateTime(
    val date: String?,
    val time: String?,
)

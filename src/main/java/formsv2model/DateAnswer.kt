package formsv2model

/** The answer to a date question, as yyyy-MM-dd; null until a date is picked. */
data class DateAnswer(val questionId: String, var value: String? = null)

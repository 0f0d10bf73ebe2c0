package forms.rooms

/** A tap on a question of the class form details list: the question and its place in the list. */
data class QuestionClick(val questionId: String, val position: Int)

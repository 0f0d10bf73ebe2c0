package app.formsdomain

/** The questions of a room's form as the rooms API sends them. */
data class RoomFormQuestionsDTO(val questions: List<RoomFormQuestionDTO>? = null)

/**
 * One question: [type] names a models.QuestionType (SINGLE_CHOICE, SHORT_ANSWER, ...); a choice
 * question shown as a dropdown list has [dropdown] set, else its options are radio buttons.
 */
data class RoomFormQuestionDTO(
    val id: String? = null,
    val type: String? = null,
    val question: String? = null,
    val description: String? = null,
    val required: Boolean = false,
    val dropdown: Boolean = false,
    val options: List<RoomFormOptionDTO>? = null,
)

/** One choice of a choice question. */
data class RoomFormOptionDTO(val id: String? = null, val text: String? = null)

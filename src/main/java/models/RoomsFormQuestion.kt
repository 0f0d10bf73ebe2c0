package models

/** One question of a class form on the details screen, with its settings, options and answer. */
data class RoomsFormQuestion(
    val questionId: String,
    val type: QuestionType,
    val question: String,
    val number: String,
    val total: Int,
    val config: QuestionConfig,
    val options: List<QuestionOption> = emptyList(),
    var answer: FormAnswer? = null,
    var hasError: Boolean = false,
    val errorMessageRes: Int = 0,
) : FormQuestion {
    override fun getId(): String = questionId
    override fun getTitle(): String = question
    override fun getHidden(): Boolean = false
    override fun isRequired(): Boolean = config.isRequired
    override fun isAnswered(): Boolean = answer != null
    override fun selectOption(option: Any?) {
        val picked = option as QuestionOption
        answer = FormAnswer(value = picked.text, optionId = picked.id)
    }
}

/** Settings of a question: required flag, description and the limits of its input. */
data class QuestionConfig(
    val isRequired: Boolean,
    val description: String = "",
    val maxLength: Int = Int.MAX_VALUE,
    val isDropdown: Boolean = false,
    val hasDate: Boolean = false,
    val hasTime: Boolean = false,
    val maxValue: Float = 10f,
    val minLabel: String = "",
    val maxLabel: String = "",
)

/** One choice of a single or multiple choice question. */
data class QuestionOption(
    val id: String,
    val text: String,
)

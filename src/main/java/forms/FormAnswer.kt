package forms

import models.QuestionOption

/**
 * One answered question of a room's form, as DtoMapper.toFormSubmitAnswers maps it: [type] is
 * the question's kind (models.QuestionType's name), [choice] the picked option's id, [options]
 * the options ticked on a multiple choice question, [text] what was typed.
 */
data class FormAnswer(
    val questionId: String,
    val type: String,
    val text: String? = null,
    val choice: String? = null,
    val options: List<QuestionOption> = emptyList(),
)

package com.branelor.rooms.forms.provider.repository.remote.api.models

/**
 * An answer named as DtoMapper names it: the question is the form's element, a picked option its
 * element choice, the typed text its answer text.
 */
fun AnswersDTO(
    questionId: String,
    text: String? = null,
    questionOptionId: String? = null,
    acceptedAt: String? = null,
): AnswersDTO = AnswersDTO(elementId = questionId, answerText = text, elementChoiceId = questionOptionId, acceptedAt = acceptedAt)

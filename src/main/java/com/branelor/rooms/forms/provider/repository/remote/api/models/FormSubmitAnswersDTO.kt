package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep

/** The answers of a room's form as they are sent (app.mapping.DtoMapper.toFormSubmitAnswers). */
@Keep
data class FormSubmitAnswersDTO(
    val formId: String,
    val answers: List<AnswersDTO>,
)

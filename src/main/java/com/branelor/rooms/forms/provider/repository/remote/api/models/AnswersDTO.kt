package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep

import serialization.JsonName as JsonKey

/**
 * Every field defaults to null, so absent keys decode to null. Ranking and acceptedAt stay raw
 * strings.
 */
@Keep
data class AnswersDTO(
    @JsonKey("element_id") val elementId: String? = null,
    @JsonKey("answer_text") val answerText: String? = null,
    @JsonKey("element_choice_id") val elementChoiceId: String? = null,
    @JsonKey("ranking") val ranking: String? = null,
    @JsonKey("accepted_at") val acceptedAt: String? = null
)

package com.branelor.media.formsv2.provider.repository.remote.api.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/** One question or section of a form (JSON:API "elements"), with its choices. */
@Type("elements")
@JsonIgnoreProperties(ignoreUnknown = true)
class FormElementDTO {
    @Id
    var id: String? = null
    @JsonProperty("title")
    var title: String? = null
    @JsonProperty("element_type")
    var elementType: String? = null
    @JsonProperty("section_id")
    var sectionId: Int? = null
    @JsonProperty("position")
    var position: Int? = null
    @JsonProperty("config")
    var config: FormElementConfigDTO? = null
    @JsonProperty("element_choices")
    var elementChoices: List<ElementChoiceDTO>? = null
}

/** The settings of one form element; which ones are set depends on the element type. */
@JsonIgnoreProperties(ignoreUnknown = true)
class FormElementConfigDTO {
    @JsonProperty("description")
    var description: String? = null
    @JsonProperty("required_answer")
    var requiredAnswer: Boolean? = null
    @JsonProperty("characters_limit")
    var charactersLimit: Int? = null
    @JsonProperty("date_time_type")
    var dateTimeType: String? = null
    @JsonProperty("is_dropdown")
    var isDropdown: Boolean? = null
    @JsonProperty("left_label")
    var leftLabel: String? = null
    @JsonProperty("right_label")
    var rightLabel: String? = null
    @JsonProperty("upper_bound")
    var upperBound: Int? = null
}

/** One choice of a choice or scale element. */
@JsonIgnoreProperties(ignoreUnknown = true)
class ElementChoiceDTO {
    @JsonProperty("id")
    var id: String? = null
    @JsonProperty("label")
    var label: String? = null
}

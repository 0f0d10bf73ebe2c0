package com.branelor.media.formsv2.provider.repository.remote.api.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/** One form of the forms list or fetched by its id (JSON:API "surveys"), with its icon included. */
@Type("surveys")
@JsonIgnoreProperties(ignoreUnknown = true)
class FormsResponseDTO {
    @Id
    var id: String? = null
    @JsonProperty("name")
    var name: String? = null
    @JsonProperty("close_date")
    var closeDate: String? = null
    @JsonProperty("unique_id")
    var uniqueId: String? = null
    @JsonProperty("brand_id")
    var brandId: String? = null
    @JsonProperty("description")
    var description: String? = null
    @JsonProperty("status")
    var status: String? = null
    @JsonProperty("created_at")
    var createdAt: String? = null
    @JsonProperty("updated_at")
    var updatedAt: String? = null
    /** The form's name, as FormDetailLoader reads it. */
    val title: String? get() = name
    @Relationship("icon")
    var icon: IconDTO? = null
}

/*
 * Maps a JSON:API icons resource to its id and white image URL and ignores unknown fields; a form
 * links to it through its icon relationship.
 */
package com.branelor.media.formsv2.provider.repository.remote.api.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/** The icon of a form (JSON:API "icons"). */
@Type("icons")
@JsonIgnoreProperties(ignoreUnknown = true)
class IconDTO {
    @Id
    var id: String? = null
    @JsonProperty("white_image_url")
    var whiteImageUrl: String? = null
}

package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.JsonName

/**
 * A null menus value is distinct from an empty list.
 */
@Keep
data class MenusResponse(
    @JsonName("menus") val menus: List<MenuResponse>? = null,
    @JsonName("meta") val meta: DiningMetaResponse? = null,
)

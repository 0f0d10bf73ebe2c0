/*
 * Gson models for a school payload. An organisation carries its settings, a time-zone object and
 * its menu sections, and each section carries its own list of filters. Every field, lists
 * included, is nullable with a null default, so any code that reads these must handle a missing
 * value at each level.
 */
package com.branelor.media.organization.provider.repository.remote.api.models

import com.google.gson.annotations.SerializedName

/**
 * Gson payload of one school of the app's organisation, with its menu sections; absent keys stay
 * null.
 */
data class OrganizationDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("logo_url") val logoUrl: String? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("alias") val alias: String? = null,
    @SerializedName("home_feed_enabled") val homeFeedEnabled: Boolean? = null,
    @SerializedName("combined_feed_enabled") val combinedFeedEnabled: Boolean? = null,
    @SerializedName("app_button_text") val appButtonText: String? = null,
    @SerializedName("app_toggle_name") val appToggleName: String? = null,
    @SerializedName("time_zone") val timeZone: TimeZoneInfoDTO? = null,
    @SerializedName("sections") val sections: List<SectionDTO>? = null
)

/** One section of a school's menu; feature is the server's feature name ([RemoteSectionType]). */
data class SectionDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("feature") val feature: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("menu_file_url") val menuFileUrl: String? = null,
    @SerializedName("can_post") val canPost: Boolean? = null,
    @SerializedName("filters") val filters: List<SectionFilterDTO>? = null
)

/**
 * One filter of a section: an id and a display name. Like the other models, both may be null.
 */
data class SectionFilterDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null
)

/*
 * Holds one page of the staff directory parsed from JSON, with JsonName mapping each property to
 * its server key. @Keep stops the shrinker from removing or renaming these classes. Every property
 * has a default, so a missing key gives zero, an empty list or string, or null.
 */
package app.news

import androidx.annotation.Keep
import serialization.JsonName

/**
 * One page of the staff directory: the entries and how many pages the server has.
 */
@Keep
data class NewsResponse(
    @JsonName("staff") val articles: List<Article> = emptyList(),
    @JsonName("total_pages") val totalPages: Int = 0,
) {
    /**
     * One staff entry: the id and the three name fields are never null, while the contact and
     * profile details may be.
     */
    @Keep
    data class Article(
        @JsonName("id") val id: Long = 0,
        @JsonName("display_name") val displayName: String = "",
        @JsonName("first_name") val firstName: String = "",
        @JsonName("last_name") val lastName: String = "",
        @JsonName("job_title") val jobTitle: String? = null,
        @JsonName("email") val email: String? = null,
        @JsonName("phone") val phone: String? = null,
        @JsonName("department") val department: String? = null,
        @JsonName("image_url") val imageUrl: String? = null,
        @JsonName("biography") val biography: String? = null,
        @JsonName("website") val website: String? = null,
    )
}

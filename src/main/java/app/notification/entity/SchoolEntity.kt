package app.notification.entity

/**
 * A school row; every string field here is non-null, unlike the notification entities.
 */
data class SchoolEntity(
    val id: Long,
    val name: String,
    val orgAlias: String,
    val token: String,
    val checked: Boolean,
    val isHomeFeedEnabled: Boolean,
    val isValsaLinEnabled: Boolean,
    val position: Int,
    val appButtonText: String,
    val appToggleName: String,
    val logoUrl: String
)

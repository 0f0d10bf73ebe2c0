package app.model

/**
 * One section of a school's menu. feature is the server's feature name, icon an image URL.
 */
data class FormSection(
    val id: Long = 0,
    val title: String = "",
    val feature: String = "",
    val filters: List<SectionFilter> = emptyList(),
    val icon: String = "",
    val type: SectionType = SectionType.UNKNOWN,
    val position: Int = 0,
    // A dining section's menu file link; empty when the section has none.
    val menuFileUrl: String = "",
    // A live feed section: whether the user may post to it.
    val canPost: Boolean = false,
)

package app.model

import java.time.ZoneId

/**
 * A school the user follows, with its menu sections and the settings the app reads from it.
 * checked is the user's own selection and is kept across refreshes. Event times are shown in timeZone.
 */
data class School(
    val id: Long = 0,
    val name: String = "",
    val logoUrl: String = "",
    val position: Int = 0,
    val checked: Boolean = false,
    val isActive: Boolean = true,
    val sections: List<FormSection> = emptyList(),
    val details: Details = Details(),
    val settings: Settings = Settings(),
    val organization: Organization = Organization(),
    val info: Info = Info(),
    val timeZone: ZoneId = ZoneId.systemDefault(),
) {
    data class Details(
        val isHomeFeedEnabled: Boolean = false,
        val isValsaLinEnabled: Boolean = false,
        val appButtonText: String = "",
        val appToggleName: String = "",
    )

    data class Settings(val isNotificationPromptHidden: Boolean = false)

    data class Organization(val alias: String = "")

    data class Info(val title: String = "")
}

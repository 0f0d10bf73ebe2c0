package settings

/** The user's settings as the server sends them. */
data class UserSettings(
    val profilePicturePermissions: ProfilePicturePermissions,
    val defaultTab: String?,
    val showAlerts: Boolean,
    val showBadges: Boolean,
) {
    /** Which roles may change their profile picture. */
    data class ProfilePicturePermissions(
        val forGuardians: Boolean,
        val forStudents: Boolean,
    )
}

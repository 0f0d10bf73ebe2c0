package app.language

class DefaultSchoolIdSetter(
    private val viewModel: NotificationsSettingsViewModel,
    private val schoolId: Long
) {
    /**
     * Saves the id given at construction; calling it again saves the same id again.
     */
    suspend operator fun invoke() {
        viewModel.setDefaultSchoolId.saveDefaultSchoolId(schoolId)
    }
}

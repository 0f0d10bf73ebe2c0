package models

/**
 * A published class of the signed-in user, mapped from the rooms classes DTO; [period] is the
 * numeric part of the class id before its first colon.
 */
data class ClassModel(
    val arnId: String = "",
    val power_school_id: String = "",
    val period: Long = 0,
    val className: String = "",
    val colorCode: String = "",
    val teachers: List<TeacherModel> = emptyList(),
    val termClassComposeId: String = "",
    val roomNumber: String = "",
    val buildingName: String = "",
    // Which sections the class's settings turn on; none until the settings are merged in
    val features: ClassFeatures = ClassFeatures()
) {
    // The name the class is shown by
    val name: String get() = className

    // The class's identifier on the rooms services
    val code: String get() = arnId

    // The id the class is selected and stored by
    val id: String get() = arnId

    // The class's settings are kept under its id
    val settingsId: String get() = arnId

    // The class's room on the rooms services (its notes, behaviour points)
    val classId: String get() = arnId
}

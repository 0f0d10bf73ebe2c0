package models

/** A teacher of a class, as the class list shows them. */
data class TeacherModel(
    val id: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    val entityType: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val classCount: Int = 0
)

package com.branelor.notification.center.ui.models

/** A participant of a notification message thread. */
data class ParticipantUI(
    val userId: String,
    val firstName: String,
    val lastName: String
) {
    val fullName: String
        get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
}

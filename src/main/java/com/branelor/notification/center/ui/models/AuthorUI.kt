package com.branelor.notification.center.ui.models

/** The sender of a notification center message or announcement. */
data class AuthorUI(
    val userId: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String
) {
    val fullName: String
        get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
}

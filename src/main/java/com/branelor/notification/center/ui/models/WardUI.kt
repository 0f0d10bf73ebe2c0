package com.branelor.notification.center.ui.models

/** A student a notification is about. */
data class WardUI(
    val userId: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val clientId: String
)

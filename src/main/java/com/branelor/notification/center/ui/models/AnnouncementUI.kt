package com.branelor.notification.center.ui.models

/** A class announcement, as a row of the notification center's announcements tab. */
data class AnnouncementUI(
    val id: String,
    val className: String,
    val content: String,
    val publishedAt: String,
    val author: AuthorUI,
    val wards: List<WardUI>,
    val seen: Boolean,
    val attachmentCount: Int,
    val classId: String
)

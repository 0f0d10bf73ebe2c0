package com.branelor.notification.center.ui.models

/** The latest message of a chat thread, as a row of the notification center's messages tab. */
data class MessageUI(
    val id: String,
    val chatThreadId: String,
    val content: String,
    val publishedAt: String,
    val author: AuthorUI,
    val wards: List<WardUI>,
    val threadParticipants: List<ParticipantUI>,
    val className: String,
    val attachmentCount: Int,
    val seen: Boolean,
    val isGroup: Boolean,
    val unreadCount: Int?
) {
    // Participants beyond the two whose names the row shows.
    fun extraParticipants(): Int = threadParticipants.size - 2
}

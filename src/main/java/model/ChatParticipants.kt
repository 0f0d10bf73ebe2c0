package model

import app.chat.models.ListItem

/** The people who can be added to a chat, teachers first, then students and their guardians. */
data class ChatParticipants(
    val participants: List<ListItem>
)

package app.chat.data

/** A participant of a chat; participantType is the server's PARTICIPANT_TYPE_* name. */
data class ListItem(
    val id: String,
    val avatar: String,
    val firstName: String,
    val lastName: String,
    val participantType: String,
    val lastMessageReadAt: Long
)

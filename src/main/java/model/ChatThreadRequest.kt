package model

/**
 * A request to message the participants about a resource (such as a PBIS note): the note goes
 * with the message, tied to [resourceId].
 */
data class ChatThreadRequest(
    val participants: Participants,
    val resourceId: String,
    val note: String
) {
    // Comma-separated user ids of the participants
    data class Participants(val ids: String)
}

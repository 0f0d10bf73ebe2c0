package flags.contract

/** The rooms flags the chat screens read. */
interface ContextTracker {
    val isRoomsFlaggedMessagesEnabled: Boolean
    val isRoomsSunsetAssignmentsEnabled: Boolean
}

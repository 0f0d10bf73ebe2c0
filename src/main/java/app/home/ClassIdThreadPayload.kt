package app.home

import app.rooms.RoomTransactions

/**
 * The thread id is kept but not exposed through the payload overrides.
 */
class ClassIdThreadPayload(val classId: String, val threadId: String, val text: String?) : RoomTransactions() {
    override fun payloadClassId() = classId
    override fun payloadText() = text
}

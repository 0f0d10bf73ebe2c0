package app.home

import app.rooms.RoomTransactions

/**
 * Supplies the class id and optional text for room transactions without a thread.
 */
class ClassIdPayload(val classId: String, val text: String?) : RoomTransactions() {
    override fun payloadClassId() = classId
    override fun payloadText() = text
}

package app.rooms

/**
 * A rooms notification payload: the class it opens and the optional text it came with.
 */
abstract class RoomTransactions {
    abstract fun payloadClassId(): String

    abstract fun payloadText(): String?
}

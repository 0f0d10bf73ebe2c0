package app.rooms

/**
 * A rooms notification payload: the class it opens and the optional text it came with.
 */
abstract class RoomTransactions {
    abstract fun payloadClassId(): String

    abstract fun payloadText(): String?

    fun classId(): String = payloadClassId()

    /** The ward (a parent's child) the class belongs to; none for the user's own classes. */
    open fun wardId(): String? = null
}

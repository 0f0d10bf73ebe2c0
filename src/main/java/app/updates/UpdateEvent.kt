package app.updates

/** A live update pushed for a class. */
data class UpdateEvent(
    val classId: String,
    val type: UpdateType,
)

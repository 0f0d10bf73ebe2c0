package events

/**
 * Holds one page of events together with the total page count, letting callers decide whether more
 * pages remain.
 */
data class EventsList(
    val events: List<Event>,
    val totalPages: Int
) {
    constructor(totalPages: Int, events: List<Event>) : this(events, totalPages)
}

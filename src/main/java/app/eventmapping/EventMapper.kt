package app.eventmapping

/** Holds the repository or signed-in state the mapped events are read from. */
class EventMapper(val source: Any?)

package app.streams

/**
 * An entry of a stream list, identified by id, with an optional title.
 */
abstract class StreamEntry {
    abstract val id: String

    abstract fun title(): String?
}

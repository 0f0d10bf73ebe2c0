package app.updates

/** What part of a class a live update concerns. */
enum class UpdateType {
    STREAM,
    CLASSWORK,
}

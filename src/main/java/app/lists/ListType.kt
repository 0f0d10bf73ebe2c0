package app.lists

/** Which list of a class stream is shown: every item, the announcements only, or the classwork. */
enum class ListType {
    STREAM,
    ANNOUNCEMENTS,
    CLASSWORK,
}

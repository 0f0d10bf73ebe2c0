package vc

/** The lists that show their own message while they are empty. */
enum class ListType {
    ANNOUNCEMENTS,
    CALENDAR,
    MESSAGES,
}

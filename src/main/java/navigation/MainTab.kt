package navigation

/**
 * The tabs and sheets of the main screen's class area; NOTIFICATIONS_CENTER and LOGIN open sheets
 * instead of a class tab.
 */
enum class MainTab {
    STREAMS,
    CLASSWORK,
    MATERIALS,
    MESSAGES,
    BEHAVIOR,
    FORMS,
    CLASS_INFO,
    NOTIFICATIONS_CENTER,
    LOGIN
}

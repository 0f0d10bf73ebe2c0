package app.model

/**
 * The kind of a school section, which decides the screen that opens it.
 */
enum class SectionType {
    LIVE_FEED,
    NEWS,
    COMBINED_FEED,
    EVENTS,
    ATHLETICS,
    STAFF,
    DINING,
    NOTIFICATIONS,
    DOCUMENTS,
    SETTINGS,
    PAGES,
    FORMS,
    FORMS_V2_DETAIL,
    SOCIAL_MEDIA,
    ROOMS,
    UNKNOWN
}

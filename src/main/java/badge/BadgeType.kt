package badge

/**
 * The room section a badge count belongs to.
 */
enum class BadgeType {
    CLASSWORK,
    MESSAGES,
    STREAM
}

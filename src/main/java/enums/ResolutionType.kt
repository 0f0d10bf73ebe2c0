package enums

/**
 * How a flagged chat message was resolved, named as the server sends it.
 */
enum class ResolutionType {
    RESOLUTION_TYPE_UNSPECIFIED,
    RESOLUTION_TYPE_UNRESOLVED,
    RESOLUTION_TYPE_RESOLVED
}

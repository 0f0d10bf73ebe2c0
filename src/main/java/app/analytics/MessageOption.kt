package app.analytics

/** The kind of device analytics events come from. */
enum class MessageOption {
    MOBILE,
}

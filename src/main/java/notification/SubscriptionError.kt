package notification

/** Why a group subscription call failed; NOT_FOUND means the server no longer knows the device. */
enum class SubscriptionError {
    NOT_FOUND,
    UNKNOWN
}

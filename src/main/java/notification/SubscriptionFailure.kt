package notification

/** The result of a group subscription call that failed, with the reason. */
data class SubscriptionFailure(val error: SubscriptionError)

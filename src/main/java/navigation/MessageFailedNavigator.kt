package navigation

/** Where the failed-message sheet leads, and the analytics events of its two choices. */
interface MessageFailedNavigator {
    fun goBack()

    fun goToMainScreen()

    fun trackRetrySendMessageWhenFailedEvent()

    fun trackMessageDeletedEvent()
}

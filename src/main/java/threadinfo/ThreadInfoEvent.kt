package threadinfo

/** Asks the thread info screen's view model to load the thread [threadId]. */
data class ThreadInfoEvent(val threadId: String)

package app.state

/**
 * Wraps a value that is to be handled once, such as a navigation or a message for the user, so it
 * is not handled again when an observer comes back.
 */
open class Event<out T>(val content: T) {
    var hasBeenHandled = false
        private set

    val data: T get() = content

    val resource: T get() = content

    // The content the first time it is asked for, null after that
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun consume(): T? = getContentIfNotHandled()
}

// For callers that hold an event carrying a load's result
typealias UiResultEvent = Event<UiResult>

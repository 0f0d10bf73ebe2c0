package logging

import timber.log.Timber

/** The app's logging facade; every call goes to the trees planted in Timber. */
object Logger {

    val tree: Timber.Forest
        get() = Timber.Forest

    /** The root logger: this facade itself. */
    val root: Logger get() = this

    fun d(message: String) = Timber.d(message)

    fun e(message: String) = Timber.e(message)

    fun log(message: String) = Timber.d(message)

    fun error(message: String?) = Timber.e(message)

    fun logError(message: String) = Timber.e(message)

    fun logWithTag(tag: String, message: String) = Timber.tag(tag).d(message)
}

package logging

import timber.log.Timber

/** A Timber tree that hands every message to [log]. */
class LogCallbackTree(private val log: (String) -> Unit) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        this.log.invoke(message)
    }
}

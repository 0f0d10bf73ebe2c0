package app.state

import android.util.Log
import timber.log.Timber

// Forwards every entry except verbose, debug and info ones to the callback
class CallbackLogTree(val sink: (String, String) -> Unit) : Timber.Tree() {
    /**
     * Lets warnings, errors and assert-level entries through.
     */
    override fun isLoggable(priority: Int): Boolean {
        return priority != Log.VERBOSE && priority != Log.INFO && priority != Log.DEBUG
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (isLoggable(priority)) {
            // A null tag is sent as an empty string.
            sink.invoke(tag ?: "", message)
        }
    }
}

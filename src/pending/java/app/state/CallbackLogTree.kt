package app.state

import android.util.Log

// Forwards every entry except verbose, debug and info ones to the callback
class CallbackLogTree(val sink: (String, String) -> Unit) : am.b_2() {
    /**
     * Lets warnings, errors and assert-level entries through.
     */
    override fun g(priority: Int): Boolean {
        return priority != Log.VERBOSE && priority != Log.INFO && priority != Log.DEBUG
    }

    override fun h(priority: Int, tag: String?, message: String) {
        if (g(priority)) {
            // A null tag is sent as an empty string.
            sink.invoke(tag ?: "", message)
        }
    }
}

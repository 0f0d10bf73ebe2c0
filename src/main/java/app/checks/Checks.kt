package app.checks

object Checks {
    /** Throws IllegalStateException with [message] unless [condition] holds. */
    fun require(message: String, condition: Boolean) {
        check(condition) { message }
    }
}

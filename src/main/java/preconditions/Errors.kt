package preconditions

/** Failed argument checks. */
object Errors {
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

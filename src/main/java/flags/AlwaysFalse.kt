package flags

/**
 * Constant predicate for flag checks; invoking it never returns true.
 */
object AlwaysFalse : () -> Boolean {
    override fun invoke(): Boolean = false
}

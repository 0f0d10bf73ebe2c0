package app.ui.localepicker

/**
 * No-op callback that accepts any value and always returns null.
 */
object EmptyCallback : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? = null
}

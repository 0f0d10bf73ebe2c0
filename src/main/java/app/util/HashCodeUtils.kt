package app.util

/** Small Int helpers the paging sources use for page keys. */
object HashCodeUtils {
    @JvmStatic
    fun add(value: Int, delta: Int): Int = value + delta
}

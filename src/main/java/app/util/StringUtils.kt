package app.util

/** Count checks for list states. */
object StringUtils {
    @JvmStatic
    fun isPositive(value: Int): Boolean = value > 0
}

package utils

/** Small text and count helpers shared by the list screens. */
object StringUtils {

    // Concatenates the parts as given; a null part adds nothing
    @JvmStatic
    fun join(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }

    // True when a list of this size has something to show
    @JvmStatic
    fun hasItems(count: Int): Boolean = count > 0
}

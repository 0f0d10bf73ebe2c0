package text

/** String joins the shrinker gathered in one helper. */
object Strings {
    @JvmStatic
    fun surround(prefix: String?, middle: String?, suffix: String?): String = prefix + middle + suffix

    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")

    @JvmStatic
    fun joinWith(first: String?, separator: String?, second: String?): String = first + separator + second
}

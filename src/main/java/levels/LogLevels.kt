package levels

/** Log levels as ints: 1 verbose, 2 debug, 3 info, 4 error. */
object LogLevels {
    /** Orders two levels: negative when [a] is below [b], zero when equal, positive when above. */
    fun compare(a: Int, b: Int): Int = a.compareTo(b)
}

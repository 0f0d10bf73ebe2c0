package util

object Booleans {
    /** A null Boolean counts as false. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}

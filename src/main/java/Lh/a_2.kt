package Lh

/**
 * The measurement code's configuration source (its SDK's interface is package-private there): the
 * value stored for a name and parameter, or null when there is none.
 */
interface a_2 {
    fun d(first: String?, second: String?): String?
}

/*
 * Copies any collection into a new mutable list, in the collection's iteration order.
 */
package collections

object ListUtils {
    fun <T> toMutableList(list: Collection<T>): MutableList<T> = list.toMutableList()
}

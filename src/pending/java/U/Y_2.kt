/*
 * Names Compose's MutableState holding any nullable value, interchangeable with that type.
 */
package U

typealias Y_2 = androidx.compose.runtime.MutableState<Any?>

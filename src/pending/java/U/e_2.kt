/*
 * Names a Compose Applier over any node type, interchangeable with that type.
 */
package U

typealias e_2 = androidx.compose.runtime.Applier<*>

/*
 * Names kotlinx's CoroutineScope B_2, so both names mean one type.
 */
package el

typealias B_2 = kotlinx.coroutines.CoroutineScope

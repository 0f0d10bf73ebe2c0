/*
 * Alias for Compose's SaverScope, the scope in which a Saver saves values.
 */
package d0

typealias b_2 = androidx.compose.runtime.saveable.SaverScope

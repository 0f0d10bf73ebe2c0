/*
 * Alias for a Compose Saver with an untyped original and a non-null saved value.
 */
package d0

typealias n_2 = androidx.compose.runtime.saveable.Saver<Any?, Any>

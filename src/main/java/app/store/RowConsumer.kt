/*
 * Arch-core's Function from any value to any value, as RowConsumer.
 */
package app.store

typealias RowConsumer = androidx.arch.core.util.Function<Any?, Any?>

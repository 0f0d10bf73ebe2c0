/*
 * Aliases Compose's generic SnapshotStateList, keeping its element type parameter, in package e0.
 */
package e0

typealias p_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>

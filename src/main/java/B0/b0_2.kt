/*
 * Short alias for Compose UI's SubcomposeSlotReusePolicy, which decides which subcomposition slots
 * get reused.
 */
package B0

typealias b0_2 = androidx.compose.ui.layout.SubcomposeSlotReusePolicy

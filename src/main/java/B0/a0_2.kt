/*
 * Short alias for Compose's SubcomposeSlotReusePolicy.SlotIdsSet, the set of reusable slot ids.
 */
package B0

typealias a0_2 = androidx.compose.ui.layout.SubcomposeSlotReusePolicy.SlotIdsSet

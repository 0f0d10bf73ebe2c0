/*
 * Names Compose's Dp value class, a length in density-independent pixels.
 */
package X0

typealias e_2 = androidx.compose.ui.unit.Dp

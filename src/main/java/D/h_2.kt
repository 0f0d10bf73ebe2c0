/*
 * Short alias for Compose foundation's Interaction, the base type of user interaction events.
 */
package D

typealias h_2 = androidx.compose.foundation.interaction.Interaction

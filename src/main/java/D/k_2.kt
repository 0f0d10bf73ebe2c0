/*
 * Short alias for PressInteraction.Press, the start of a press interaction.
 */
package D

typealias k_2 = androidx.compose.foundation.interaction.PressInteraction.Press

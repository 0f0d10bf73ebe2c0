/*
 * Short alias for Compose foundation's PressInteraction, grouping the press, release and cancel
 * events.
 */
package D

typealias m_2 = androidx.compose.foundation.interaction.PressInteraction

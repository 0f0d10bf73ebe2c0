/*
 * Short alias for PressInteraction.Cancel, a press that ended without a release.
 */
package D

typealias j_2 = androidx.compose.foundation.interaction.PressInteraction.Cancel

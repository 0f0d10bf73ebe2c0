/*
 * Short alias for PressInteraction.Release, a press that ended by lifting the pointer.
 */
package D

typealias l = androidx.compose.foundation.interaction.PressInteraction.Release

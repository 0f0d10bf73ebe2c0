/*
 * Aliases Compose UI's Modifier interface under a short name in package g0.
 */
package g0

typealias l = androidx.compose.ui.Modifier

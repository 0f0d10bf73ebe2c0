package app.navigation

import androidx.navigation.NavDirections

/**
 * Navigation route that carries a Directions value to the destination it targets.
 */
data class To(val directions: NavDirections) : NavRoute()

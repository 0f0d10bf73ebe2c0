package app.navigation

import directions.Directions

/**
 * Navigation route that carries a Directions value to the destination it targets.
 */
data class To(val directions: Directions) : NavRoute()

package app.navigation

/**
 * Navigation route that goes back one destination.
 */
object NavBack : NavRoute()

package app.navigation

/**
 * A navigation command a view model emits for its fragment to carry out.
 */
sealed class NavRoute

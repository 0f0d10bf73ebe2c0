package app.home

/**
 * An action the home screen sends to its view model.
 */
sealed class HomeAction : home.MainAction

/*
 * Names the app's route navigation type within this package.
 */
package navigation

typealias NavigationHost = app.navigation.RouteNavigation

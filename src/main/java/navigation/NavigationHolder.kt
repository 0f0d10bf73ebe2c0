/*
 * Names the app's navigation route type within this package.
 */
package navigation

typealias NavigationHolder = app.navigation.NavRoute

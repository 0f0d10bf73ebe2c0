/*
 * Aliases the Navigation library's NavBackStackEntry class under a short name in package n3.
 */
package n3

typealias n_2 = androidx.navigation.NavBackStackEntry

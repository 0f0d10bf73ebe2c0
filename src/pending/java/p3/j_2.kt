/*
 * Aliases the Navigation library's FragmentNavigator under a short name in package p3.
 */
package p3

typealias j_2 = androidx.navigation.fragment.FragmentNavigator

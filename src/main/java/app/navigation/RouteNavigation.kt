/*
 * Turns a NavRoute emitted by a view model into a call on the fragment's nav controller.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

object RouteNavigation {

    /** Carries out [route] with the fragment's nav controller. */
    @JvmStatic
    fun navigate(fragment: Fragment, route: NavRoute) {
        val controller = fragment.findNavController()
        // To pushes its directions, while NavBack pops one destination through navigateUp.
        when (route) {
            is To -> controller.navigate(route.directions)
            NavBack -> controller.navigateUp()
        }
    }
}

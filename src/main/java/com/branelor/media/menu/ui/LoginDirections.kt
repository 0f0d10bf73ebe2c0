/*
 * Gives the login screen its one way out: an argument-free navigation action to the home
 * destination.
 */
package com.branelor.media.menu.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** Directions from the login screen. */
class LoginDirections private constructor() {
    companion object {
        fun actionToHomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.homeFragment)
    }
}

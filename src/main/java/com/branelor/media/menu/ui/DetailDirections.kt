package com.branelor.media.menu.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** Directions from the sections menu: home (with the screen to return to) and the forms list. */
class DetailDirections private constructor() {
    private data class ActionToHomeFragment(val destination: Int) : NavDirections {
        override val actionId: Int = R.id.homeFragment

        override val arguments: Bundle
            get() = Bundle().apply { putInt("destination", destination) }
    }

    companion object {
        fun actionToHomeFragment(destination: Int): NavDirections = ActionToHomeFragment(destination)

        fun actionToFormsMenuFragment(): NavDirections = ActionOnlyNavDirections(R.id.formsV2ListFragment)
    }
}

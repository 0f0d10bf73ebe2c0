package app.livefeed

import app.navigation.NavRoute
import app.navigation.RouteNavigation
import binding.FragmentBinding
import com.branelor.media.livefeed.ui.LiveFeedFragment

/**
 * What the live feed binds while its screen is started: the routes its view model asks for (a
 * post's image opens the gallery) are carried out with the screen's nav controller.
 */
suspend fun FragmentBinding.bind(fragment: LiveFeedFragment) {
    fragment.viewModel.events.collect { event ->
        (event.getContentIfNotHandled() as? NavRoute)?.let { RouteNavigation.navigate(fragment, it) }
    }
}

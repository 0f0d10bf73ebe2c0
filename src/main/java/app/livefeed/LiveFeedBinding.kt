package app.livefeed

import app.navigation.NavRoute
import app.navigation.RouteNavigation
import binding.FragmentBinding
import com.branelor.media.livefeed.ui.ComposeFragment
import com.branelor.media.livefeed.ui.LiveFeedFragment

/**
 * What the live feed binds while its screen is started: the routes its view model asks for (a
 * post's image opens the gallery) are carried out with the screen's nav controller, and a post sent
 * from the compose screen reloads the list.
 */
suspend fun FragmentBinding.bind(fragment: LiveFeedFragment) {
    // A post sent from the compose screen reloads the feed from its first page
    fragment.parentFragmentManager.setFragmentResultListener(ComposeFragment.POSTED_RESULT, fragment) { _, _ -> fragment.liveFeedAdapter.refresh() }
    fragment.viewModel.events.collect { event ->
        (event.getContentIfNotHandled() as? NavRoute)?.let { RouteNavigation.navigate(fragment, it) }
    }
}

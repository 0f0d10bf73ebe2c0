package app.media.ui

import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.asFlow
import app.navigation.NavRoute
import app.navigation.RouteNavigation
import com.branelor.media.events.ui.EventsFragment
import databinding.FragmentEventsBinding

// The events screen's collectors. Those on the binding reach the screen through its root view.

private val FragmentEventsBinding.fragment: EventsFragment
    get() = FragmentManager.findFragment(root)

/** A day picked on the calendar scrolls the list to that day's first event. */
suspend fun FragmentEventsBinding.eventsUpdatesCollector() {
    fragment.viewModel.searchText.asFlow().collect { day ->
        if (!day.isNullOrEmpty()) fragment.adapter.scrollToDay(day)
    }
}

/** The calendar's loading state drives the refresh spinner. */
suspend fun FragmentEventsBinding.eventsRefreshCollector() {
    fragment.viewModel.loadingState.asFlow().collect { swipeRefresh.isRefreshing = it == true }
}

/** A failed load is told in a toast. */
suspend fun EventsFragment.eventsErrorCollector() {
    viewModel.errorMessage.asFlow().collect { message ->
        if (!message.isNullOrEmpty()) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}

/** The chosen filter's name is the toolbar's subtitle. */
suspend fun FragmentEventsBinding.eventsDetailCollector() {
    fragment.viewModel.selectedFilter.asFlow().collect { filter ->
        toolbar.subtitle = (filter as? app.model.NamedId)?.name
    }
}

/** A load that threw stops the spinner. */
fun FragmentEventsBinding.eventsExceptionCollector() {
    swipeRefresh.isRefreshing = false
}

/** Routes the view model asks for are carried out with the screen's nav controller. */
suspend fun FragmentEventsBinding.eventsNavigationCollector() {
    val screen = fragment
    screen.viewModel.events.collect { event ->
        (event.getContentIfNotHandled() as? NavRoute)?.let { RouteNavigation.navigate(screen, it) }
    }
}

/** A new list starts at its top. */
fun EventsFragment.eventsStateCollector() {
    binding?.rvEventsList?.scrollToPosition(0)
}

/** The app bar listener of the events screen. */
fun AppBarOffsetListener(fragment: EventsFragment): AppBarOffsetListener = AppBarOffsetListener(0, fragment)

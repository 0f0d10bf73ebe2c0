package app.media.ui

import androidx.lifecycle.Observer
import com.branelor.media.events.ui.EventsFragment
import databinding.FragmentEventsBinding

/** Renders an events state: the refresh spinner and, when the state brings a list, the list. */
class EventsStateObserver(
    val fragment: EventsFragment,
    val root: FragmentEventsBinding,
) : Observer<EventsUiState> {
    override fun onChanged(value: EventsUiState) {
        root.swipeRefresh.isRefreshing = value.loading
        if (!value.loading && !value.failed) fragment.adapter.submitList(value.events)
    }
}

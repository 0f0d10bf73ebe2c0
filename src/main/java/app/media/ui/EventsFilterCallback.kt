package app.media.ui

import com.branelor.media.events.ui.EventsFragment
import organizations.Organization

/** The events filter sheet's choice: the option with the chosen id becomes the filter. */
class EventsFilterCallback(
    private val fragment: EventsFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Long) -> Unit {
    override fun invoke(id: Long) {
        val viewModel = fragment.viewModel
        viewModel.selectEvent(viewModel.filterOptions.value?.firstOrNull { (it as? Organization)?.id == id })
    }
}
